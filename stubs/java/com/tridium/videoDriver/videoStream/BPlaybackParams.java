// Stand-in for the host's playback request: type, resolution, frame rate, start time and speed.
package com.tridium.videoDriver.videoStream;

import com.tridium.videoDriver.enums.BPlaybackSpeedEnum;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPlaybackParams
  extends BStruct
{
  public static final Property playbackType = newProperty(0, BPlaybackTypeEnum.live, null);
  public static final Property resolution = newProperty(0, BVideoResolutionEnum.high, null);
  public static final Property frameRate = newProperty(0, BVideoFrameRateEnum.low, null);
  public static final Property timeIndex = newProperty(0, BAbsTime.NULL, null);
  public static final Property playbackSpeed = newProperty(0, BPlaybackSpeedEnum.speed1, null);

  public BPlaybackTypeEnum getPlaybackType() { return (BPlaybackTypeEnum)get(playbackType); }
  public void setPlaybackType(BPlaybackTypeEnum v) { set(playbackType, v, null); }
  public BVideoResolutionEnum getResolution() { return (BVideoResolutionEnum)get(resolution); }
  public void setResolution(BVideoResolutionEnum v) { set(resolution, v, null); }
  public BVideoFrameRateEnum getFrameRate() { return (BVideoFrameRateEnum)get(frameRate); }
  public void setFrameRate(BVideoFrameRateEnum v) { set(frameRate, v, null); }
  public BAbsTime getTimeIndex() { return (BAbsTime)get(timeIndex); }
  public void setTimeIndex(BAbsTime v) { set(timeIndex, v, null); }
  public BPlaybackSpeedEnum getPlaybackSpeed() { return (BPlaybackSpeedEnum)get(playbackSpeed); }
  public void setPlaybackSpeed(BPlaybackSpeedEnum v) { set(playbackSpeed, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlaybackParams.class);
}
