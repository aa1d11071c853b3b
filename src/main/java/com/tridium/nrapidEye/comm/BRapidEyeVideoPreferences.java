package com.tridium.nrapidEye.comm;

import com.tridium.nvideo.camera.BVideoSourcePreferences;

import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Video source preferences that add an interframe timeout, ten minutes by default.
 */
public class BRapidEyeVideoPreferences
  extends BVideoSourcePreferences
{

/*+ ------------ BEGIN SCHEMA AUTO-GENERATED CODE -------------- +*/

  // Property "interframeTimeout"

  /**
   * Slot for the {@code interframeTimeout} property.
   * @see #getInterframeTimeout
   * @see #setInterframeTimeout
   */
  public static final Property interframeTimeout = newProperty(0, BRelTime.makeMinutes(10), null);

  /**
   * Get the {@code interframeTimeout} property.
   * @see #interframeTimeout
   */
  public BRelTime getInterframeTimeout() { return (BRelTime)get(interframeTimeout); }

  /**
   * Set the {@code interframeTimeout} property.
   * @see #interframeTimeout
   */
  public void setInterframeTimeout(BRelTime v) { set(interframeTimeout, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeVideoPreferences.class);

  /*+ ------------ END SCHEMA AUTO-GENERATED CODE -------------- +*/
}
