/*
 * Discovery settings for camera events. They hold a timeout of 90 seconds by default, a retry
 * count of 1 by default, and hidden min and max event ids bounding the discovery range. Both
 * numbers carry a minimum facet of zero. It also names BRapidEyeEventDiscoveryLeaf as the leaf
 * type for discovered results, which is the same type the discover params struct reports.
 */
package com.tridium.nrapidEye.events;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nrapidEye.identify.BRapidEyeEventId;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * RapidEye Discovery Preferences
 */
public class BRapidEyeEventDiscoveryPreferences
  extends BNDiscoveryPreferences
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /** discovery timeout value */
  public BRelTime getTimeout() { return (BRelTime)get(timeout); }
  public void setTimeout(BRelTime v) { set(timeout, v, null); }
  /**
   * The inner make builds facets that show milliseconds, and the outer make adds a minimum of
   * zero, so the editor shows 90000 ms and allows no negative time.
   */
  public static final Property timeout = newProperty(0, BRelTime.makeSeconds(90), 
                                                    BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), 
                                                    BFacets.MIN, BRelTime.make(0L)));

  /** discovery retry count for failed discovery requests. */  
  public int getRetryCount() { return getInt(retryCount); }
  public void setRetryCount(int v) { setInt(retryCount, v, null); }
  /**
   * The minimum facet of 0 keeps editors from entering a negative count.
   */
  public static final Property retryCount = newProperty(0, 1, 
                                                        BFacets.make(BFacets.MIN, BInteger.make(0)));

  public BRapidEyeEventId getMin() { return (BRapidEyeEventId)get(min); }
  public void setMin(BRapidEyeEventId v) { set(min, v, null); }
  /** the beginning point ID index for discover */
  public static final Property min               
      = newProperty( Flags.HIDDEN, BRapidEyeEventId.DISCOVERY_START, null);
  
  public BRapidEyeEventId getMax() { return (BRapidEyeEventId)get(max); }
  public void setMax(BRapidEyeEventId v) { set(max, v, null); }
  /** the stop value for discover */
  public static final Property max               
      = newProperty( Flags.HIDDEN, BRapidEyeEventId.DISCOVERY_STOP, null);
  
////////////////////////////////////////////////////////////////
// BINetworkDiscoveryOptions
////////////////////////////////////////////////////////////////
    
  public Type getDiscoveryLeafType() { return BRapidEyeEventDiscoveryLeaf.TYPE; }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Registers the class so its properties and leaf type can be looked up by type.
   */
  public static final Type TYPE = Sys.loadType(BRapidEyeEventDiscoveryPreferences.class);
}
