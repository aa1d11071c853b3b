// Stand-in for the host's video upgrade helpers.
package com.tridium.nvideo.upgrade;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.Context;

public final class NVideoUpgrade
{
  /** The PTZ support that an old camera's ping parameters recorded (slot ptzSupport), else none. */
  public static boolean upgradeCameraInfo(BComplex old, Context cx)
  {
    return old != null && old.get("ptzSupport") instanceof BBoolean && ((BBoolean)old.get("ptzSupport")).getBoolean();
  }
}
