// Stand-in for the host's event proxy ext: an event reading sets its boolean point, true while
// the event is not normal, and is kept as the last event.
package com.tridium.nvideo.event;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.status.BStatus;
import javax.baja.sys.Property;

public abstract class BVideoEventProxyExt
  extends BAbstractProxyExt
{
  public static final Property lastEvent = newProperty(0, new BVideoEvent(), null);

  public void readOk(BVideoEventStatus status)
  {
    set(lastEvent, status.getEvent().newCopy(), null);
    BBooleanPoint point = (BBooleanPoint)getParent();
    point.setOut(!status.getEvent().getIsNormal());
    point.setStatus(BStatus.ok);
  }

  protected void implEnableDetection(boolean enable) throws Exception {}

  public abstract BVideoEventTypesEnum getEventTypeEnum();
}
