/*
 * Folder type used as the default for the camera ext's hidden discovery folder; it adds nothing
 * but its own registered type.
 */
package com.tridium.nrapidEye.events;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * RapidEye Event Discovery List.
 */
public class BRapidEyeEventDiscoveryList
  extends BFolder
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeEventDiscoveryList.class);
}
