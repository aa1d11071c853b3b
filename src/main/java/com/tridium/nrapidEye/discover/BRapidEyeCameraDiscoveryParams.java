/*
 * Holds one camera identity as a struct so camera discovery can carry a BRapidEyeCameraId. Its
 * getter and setter work on the single cameraId slot, and TYPE registers the struct with the
 * framework's type system.
 */
package com.tridium.nrapidEye.discover;

import com.tridium.nrapidEye.identify.BRapidEyeCameraId;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discovery parameters of a camera, as BRapidEyeEventDiscoverParams holds those of an event.
 */
public class BRapidEyeCameraDiscoveryParams
    extends BStruct
{
  public BRapidEyeCameraId getCameraId() { return (BRapidEyeCameraId)get(cameraId); }
  public void setCameraId(BRapidEyeCameraId v) { set(cameraId, v, null); }
  /**
   * Slot 0, with no flags; its default is a freshly made BRapidEyeCameraId.
   */
  public static final Property cameraId =
      newProperty(0, new BRapidEyeCameraId(), null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeCameraDiscoveryParams.class);
}
