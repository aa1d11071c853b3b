package com.tridium.nrapidEye.events;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nrapidEye.identify.BRapidEyeEventId;
import com.tridium.nvideo.event.BVideoEventProxyExt;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy extension for a single RapidEye camera event.
 */
public class BRapidEyeEventProxyExt
  extends BVideoEventProxyExt
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  public BRapidEyeEventId getPointId() { return (BRapidEyeEventId)get(pointId); }
  public void setPointId(BRapidEyeEventId v) { set(pointId, v, null); }
  /** The point's event id. */
  public static final Property pointId = newProperty(Flags.HIDDEN, new BRapidEyeEventId(), SfUtil.incl("ed"));
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /** the Type of the class based on generated Baja fields. */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeEventProxyExt.class);

////////////////////////////////////////////////////////////////
// Abstract Overrides
////////////////////////////////////////////////////////////////

  /**
   * Get the parent device ext type.
   * @return BRapidEyeEventCameraExt.TYPE
   */
  public Type getDeviceExtType() { return BRapidEyeEventCameraExt.TYPE; }

  // Nothing to do on subscribe or unsubscribe.
  public void readSubscribed(Context cx) throws Exception { }
  public void readUnsubscribed(Context cx) throws Exception { }
  
  /**
   * Leaves detection as it is on the device whether enable is true or false.
   */
  protected void implEnableDetection(boolean enable) throws Exception {
    // Detection is not switched here.
  }

  /** Since RapidEye events are read only, reject any writes. */
  public boolean write(Context cx) throws Exception {
    // Every write fails, so these event points can only be read.
    throw new BajaRuntimeException(new StringBuffer()
        .append("BRapidEyeEventProxyExt ")
        .append(getDisplayName(cx))
        .append(" is not writeable").toString());
  }
  
  /**
   * Only motion detected maps to a specific video event type; camera fail, recording boost and the
   * tampering types all map to customEvent.
   */
  public BVideoEventTypesEnum getEventTypeEnum() { 
    if ( getPointId().getEventType().equals( BRapidEyeEventTypesEnum.motionDetected ) )
    {
      return BVideoEventTypesEnum.motionStarted;
    }
    else
    {
      return BVideoEventTypesEnum.customEvent;
    }
  }
  
}
