package com.tridium.nrapidEye.identify;

import com.tridium.nvideo.datatypes.BDvrId;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyeDvrId provides an identifier for a BRapidEyeDvr.
 */
public class BRapidEyeDvrId extends BDvrId {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

  public static final int UNINITIALIZED = 0;

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * DVR ID
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyeDvrId#getDvrId
   * @see com.tridium.nrapidEye.identify.BRapidEyeDvrId#setDvrId
   */
  public static final Property dvrId = newProperty(1, UNINITIALIZED, BFacets.make(BFacets.MIN, BInteger.make(0), BFacets.MAX, BInteger.make(99)));

  /**
   * The facets bound the id to 0..99. It starts as UNINITIALIZED (0), which is also the lowest
   * valid value.
   */
  public int getDvrId() { return getInt(dvrId); }
  public void setDvrId(int v) { setInt(dvrId, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeDvrId.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /*+ ------------ BEGIN CUSTOM MATERIAL ------------ +*/

  /*+ ------------ END CUSTOM MATERIAL ---------------- +*/
}
