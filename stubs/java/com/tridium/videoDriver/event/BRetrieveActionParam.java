// Stand-in for the host's event retrieval argument: the time the events end at (NULL for now).
package com.tridium.videoDriver.event;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRetrieveActionParam
  extends BStruct
{
  public static final Property timeIndex = newProperty(0, BAbsTime.NULL, null);

  public BAbsTime getTimeIndex() { return (BAbsTime)get(timeIndex); }
  public void setTimeIndex(BAbsTime v) { set(timeIndex, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRetrieveActionParam.class);
}
