/*
 * Folder type for grouping RapidEye devices; it adds nothing to BVideoDeviceFolder beyond
 * registering its own Type so Niagara can load and place it.
 */
package com.tridium.nrapidEye;

import com.tridium.nvideo.BVideoDeviceFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRapidEyeDeviceFolder extends BVideoDeviceFolder { 

  ////////////////////////////////////////////////////////////////
  // Class
  ////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BRapidEyeDeviceFolder.class);

  public Type getType() { return TYPE; }
}
