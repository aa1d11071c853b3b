// Stand-in for the host's alarm helper of an alarm source: it makes records and routes them to
// the station's alarm service.
package javax.baja.alarm;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;

public class AlarmSupport
{
  public AlarmSupport(BIAlarmSource source, BAlarmSourceInfo info)
  {
    this.info = info;
  }

  public BAlarmRecord newOffnormalAlarm(BFacets facets) throws Exception
  {
    BAlarmRecord r = new BAlarmRecord();
    r.setTimestamp(BAbsTime.now());
    r.setSource(info.getSourceName().format((BComplex)info));
    r.setSourceState(BSourceState.offnormal);
    r.setAlarmData(facets);
    service().route(r);
    return r;
  }

  /** Marks the service's record of that time and source acked. */
  public void ackAlarm(BAlarmRecord record) throws Exception
  {
    for (BAlarmRecord r : service().getRecords())
    {
      if (r == record || r.getTimestamp().equals(record.getTimestamp()) && r.getSource().equals(record.getSource()))
      {
        r.setAckState(BAckState.acked);
        r.setAckTime(BAbsTime.now());
        return;
      }
    }
    throw new BajaRuntimeException("No such alarm");
  }

  private static BAlarmService service()
  {
    BAlarmService s = (BAlarmService)Sys.getService(BAlarmService.TYPE);
    if (s == null) throw new BajaRuntimeException("No alarm service");
    return s;
  }

  private final BAlarmSourceInfo info;
}
