/*
 * Struct holding one event point id, plus range methods that return fixed values. countTo always
 * gives 0, getFirst and getLast each give a new empty instance, getNext gives null and isAfter
 * gives false, whatever the argument.
 */
package com.tridium.nrapidEye.events;

import com.tridium.nrapidEye.identify.BRapidEyeEventId;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * RapidEye Discovery Parameters Struct.
 */
public class BRapidEyeEventDiscoverParams
    extends BStruct
{

  /************************************************************************
   ** Properties
   ************************************************************************/

  public BRapidEyeEventId getPointId() { return (BRapidEyeEventId)get(pointId); }
  public void setPointId(BRapidEyeEventId v) { set(pointId, v, null); }
  public static final Property pointId = 
      newProperty(0, new BRapidEyeEventId(), null);

  /************************************************************************
   ** Type
   ************************************************************************/

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeEventDiscoverParams.class);
  
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
  public int countTo(BRapidEyeEventDiscoverParams max) { return 0; }
  /**
   * Each call builds a new instance, so getFirst and getLast never return the same object.
   */
  public BRapidEyeEventDiscoverParams getFirst() { return new BRapidEyeEventDiscoverParams(); }
  public BRapidEyeEventDiscoverParams getLast() { return new BRapidEyeEventDiscoverParams(); }
  /**
   * Null here means no following value is produced for any instance.
   */
  public BRapidEyeEventDiscoverParams getNext() { return null; }
  public boolean isAfter(BRapidEyeEventDiscoverParams max) { return false; }
  /**
   * Same leaf type that the discovery preferences name for results.
   */
  public Type getDiscoveryLeafType() { return BRapidEyeEventDiscoveryLeaf.TYPE; }

}
