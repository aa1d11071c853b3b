package com.tridium.nrapidEye.identify;

import com.tridium.ndriver.util.SfUtil;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyePointId provides an identifier for a
 * (Net)RapidEye point.
 */
public class BRapidEyePointId extends BStruct {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * A value to distinguish the point from others owned by the device
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyePointId#getOffset
   * @see com.tridium.nrapidEye.identify.BRapidEyePointId#setOffset
   */
  public static final Property offset = newProperty(0, 0, SfUtil.incl("ed"));


  /**
   * The offset carries no range facet, so any int, negatives included, is accepted.
   */
  public int getOffset() { return getInt(offset); }
  public void setOffset(int v) { setInt(offset, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyePointId.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /*+ ------------ BEGIN CUSTOM MATERIAL -------------------- +*/

  /*+ ------------ END CUSTOM MATERIAL ---------------------- +*/
}
