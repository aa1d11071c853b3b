package com.tridium.nrapidEye.identify;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.discover.BRapidEyeCameraDiscoveryLeaf;
import com.tridium.nvideo.datatypes.BVideoDeviceId;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyeCameraId provides an identifier for a BRapidEyeCamera.
 */
public class BRapidEyeCameraId extends BVideoDeviceId {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * Logical ID for the Camera Hardware
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyeCameraId#getCameraId
   * @see com.tridium.nrapidEye.identify.BRapidEyeCameraId#setCameraId
   */
  public static final Property cameraId = newProperty(0, 0, SfUtil.incl("ed", BFacets.makeInt(0, 99)));


  /**
   * The facet limits the value to 0..99, yet the discovery markers below hold -2 and -1.
   */
  public int getCameraId() { return getInt(cameraId); }
  public void setCameraId(int v) { setInt(cameraId, v, null); }

  /**
   * Address of camera on the device
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyeCameraId#getCameraHardwareId
   * @see com.tridium.nrapidEye.identify.BRapidEyeCameraId#setCameraHardwareId
   */
  public static final Property cameraHardwareId = newProperty(0, -1, BFacets.makeInt(-1, 99));


  /**
   * Defaults to -1, the lowest value its 0..99 range facet widens to.
   */
  public int getCameraHardwareId() { return getInt(cameraHardwareId); }
  public void setCameraHardwareId(int v) { setInt(cameraHardwareId, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeCameraId.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /*+ ------------ BEGIN CUSTOM MATERIAL --------------------- +*/
  public static BRapidEyeCameraId DISCOVERY_START;
  public static BRapidEyeCameraId DISCOVERY_STOP;
  /**
   * TYPE must be set before the markers are built, since creating an instance relies on the loaded
   * type.
   */
  static
  {
    DISCOVERY_START = new BRapidEyeCameraId();
    DISCOVERY_STOP = new BRapidEyeCameraId();

    // Negative ids keep both markers outside the 0..99 range of real cameras.
    DISCOVERY_START.setCameraId(-2);
    DISCOVERY_STOP.setCameraId(-1);
  }

  /**
   * Every id counts as a single step.
   * @param to Id to compare to.
   * @return always 1.
   */
  public int countTo(final BRapidEyeCameraId to)
  {
    // Discovery is counted as a single step whatever the target id.
    return 1;
  }

  /**
   * Return the proper leaf type.
   * @return BRapidEyeCameraDiscoveryLeaf.TYPE.
   */
  public Type getDiscoveryLeafType()
  {
    return BRapidEyeCameraDiscoveryLeaf.TYPE;
  }

  /**
   * Return the id that starts discovery.
   * @return DISCOVERY_START
   */
  public BRapidEyeCameraId getFirst()
  {
    return DISCOVERY_START;
  }

  /**
   * This device has only few parts, and is legit only from DISCOVERY_START to DISCOVERY_STOP.
   * @return DISCOVERY_STOP
   */
  public BRapidEyeCameraId getLast()
  {
    return DISCOVERY_STOP;
  }

  /**
   * This device has only few parts, and is legit only from DISCOVERY_START to DISCOVERY_STOP.
   * @return DISCOVERY_STOP
   */
  public BRapidEyeCameraId getNext()
  {
    // Discovery jumps from the start marker straight to the stop marker, so only one step is ever
    // taken.
    return DISCOVERY_STOP;
  }

  /**
   * This compares by identity: only the DISCOVERY_STOP instance itself counts as after. An equal
   * copy with id -1 does not.
   */
  public boolean isAfter(final BRapidEyeCameraId matcher)
  {
    boolean after = false;

    if (this == DISCOVERY_STOP)
    {
      after = true;
    }
    return after;
  }

  /**
   * Target device's name.
   * @return "RapidEyeCamera".
   */
  public String getDiscoveryName()
  {
    return "RapidEyeCamera";
  }

  /**
   * Device hierarchy spec.
   * @return {BRapidEyeCamera.TYPE.typeinfo}.
   */
  public TypeInfo[] getValidDatabaseTypes()
  {
    return new TypeInfo[] { BRapidEyeCamera.TYPE.getTypeInfo() };
  }

  /**
   * Defined as 'matches this Id'.
   * @param matcher Expected same-type BObject.
   * @param cx Context info.
   * @return true if this is equivalent to matcher.
   */
  public boolean isExisting(final BRapidEyeCameraId matcher, final Context cx)
  {
    // Matching is structural equivalence with the given id, not identity.
    return equivalent(matcher);
  }

  /*+ ------------ END CUSTOM MATERIAL ----------------------- +*/
}
