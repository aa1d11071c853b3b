/*
 * Discovery preferences for RapidEye cameras. The only behaviour added to the base preferences is
 * naming BRapidEyeCameraDiscoveryLeaf as the leaf type, so each discovered entry is created as a
 * camera leaf carrying a RapidEye camera ID.
 */
package com.tridium.nrapidEye.discover;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRapidEyeCameraDiscoveryPreferences extends BNDiscoveryPreferences
{

/*+ ------------ BEGIN SCHEMA AUTO-GENERATED CODE -------------- +*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeCameraDiscoveryPreferences.class);

  /*+ ------------ END SCHEMA AUTO-GENERATED CODE -------------- +*/

  public Type getDiscoveryLeafType()
  {
    // Changing this type changes which leaf class discovery builds for each result.
    return BRapidEyeCameraDiscoveryLeaf.TYPE;
  }
}
