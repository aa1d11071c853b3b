// Stand-in for the host's video event.
package com.tridium.videoDriver.event;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVideoEvent
  extends BStruct
{
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property eventType = newProperty(0, BVideoEventTypesEnum.customEvent, null);
  public static final Property isNormal = newProperty(0, true, null);
  public static final Property description = newProperty(0, "", null);

  public static BVideoEvent makeNormalEvent() { return new BVideoEvent(); }

  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }
  public BVideoEventTypesEnum getEventType() { return (BVideoEventTypesEnum)get(eventType); }
  public void setEventType(BVideoEventTypesEnum v) { set(eventType, v, null); }
  public boolean getIsNormal() { return getBoolean(isNormal); }
  public void setIsNormal(boolean v) { setBoolean(isNormal, v, null); }
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoEvent.class);
}
