/*
 * One discovery result for a single camera event, carrying the event's point id. Only boolean
 * points may be created from it. When a point is built or updated, updateTarget copies this id
 * into the point's RapidEye proxy ext, binding the point to the event. Its discovery name comes
 * from the id, escaped for use as a slot name.
 */
package com.tridium.nrapidEye.events;

import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nrapidEye.identify.BRapidEyeEventId;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.SlotPath;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * RapidEye Event Discovery Leaf object.
 */
public class BRapidEyeEventDiscoveryLeaf
    extends BNPointDiscoveryLeaf
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
  
  public BRapidEyeEventId getPointId() { return (BRapidEyeEventId)get(pointId); }
  public void setPointId(BRapidEyeEventId v) { set(pointId, v, null); }
  /**
   * Flags of 0 leave the id visible, unlike the hidden copy on the proxy ext.
   */
  public static final Property pointId = newProperty(0, new BRapidEyeEventId(), SfUtil.incl("ed")); 

////////////////////////////////////////////////////////////////
// BDiscoveryLeaf
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeEventDiscoveryLeaf.class);
  
////////////////////////////////////////////////////////////////
// BNPointDiscoveryLeaf overrides
////////////////////////////////////////////////////////////////

  public TypeInfo[] getValidDatabaseTypes() { return VALID_DB_TYPES; }
  
  /**
   * Copy this leaf's point id to the proxy ext of a database point.
   * @param c a database point
   */
  public void updateTarget(BComponent c) {
    // Assumes the target is a control point; any other component throws ClassCastException.
    BAbstractProxyExt ext = ((BControlPoint)c).getProxyExt(); 
    // A point whose proxy ext is of another type is left unchanged. The id is copied with newCopy,
    // so the ext gets its own instance instead of sharing the leaf's.
    if (ext instanceof BRapidEyeEventProxyExt)
    {
      ((BRapidEyeEventProxyExt)ext).setPointId((BRapidEyeEventId)getPointId().newCopy(true));
    }
  }

  @Override
  public String getDiscoveryName()
  {
    // Escaping keeps the name valid as a slot name even when the id's name holds characters that
    // slot names do not allow.
    return SlotPath.escape(getPointId().getDiscoveryName());
  }

////////////////////////////////////////////////////////////////
// Valid database types
////////////////////////////////////////////////////////////////  
  
  public static final TypeInfo[] VALID_DB_TYPES = new TypeInfo[] { 
      BBooleanPoint.TYPE.getTypeInfo() 
  };

}
