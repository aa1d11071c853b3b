// Stand-in for the host's display folder of a recorder.
package com.tridium.nvideo.display;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDisplayDeviceExt
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDisplayDeviceExt.class);
}
