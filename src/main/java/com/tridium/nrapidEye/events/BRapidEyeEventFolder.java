package com.tridium.nrapidEye.events;

import com.tridium.nvideo.event.BVideoEventFolder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * RapidEye Event Folder.
 */
public class BRapidEyeEventFolder
    extends BVideoEventFolder
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /** @return the type of this folder */
  public Type getType() { return TYPE; }
  /**
   * The camera extension returns this type as its point folder type, so user folders of events use
   * this class.
   */
  public static final Type TYPE = Sys.loadType(BRapidEyeEventFolder.class);
}
