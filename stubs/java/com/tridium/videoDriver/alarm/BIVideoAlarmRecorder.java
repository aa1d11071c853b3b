// Stand-in for the host's interface of a camera that records on an alarm.
package com.tridium.videoDriver.alarm;

import javax.baja.alarm.BAlarmRecord;

public interface BIVideoAlarmRecorder
{
  void startRecordingAlarm(BAlarmRecord record);
}
