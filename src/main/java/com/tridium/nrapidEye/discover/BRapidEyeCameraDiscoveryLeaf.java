package com.tridium.nrapidEye.discover;

import com.tridium.ndriver.discover.BINDiscoveryIcon;
import com.tridium.ndriver.discover.BNDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;

import javax.baja.gx.BImage;
import javax.baja.naming.SlotPath;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discovery entry for one camera, matched to existing cameras by camera id only.
 */
public class BRapidEyeCameraDiscoveryLeaf extends BNDiscoveryLeaf
  implements BINDiscoveryIcon {

/*+ ------------ BEGIN SCHEMA AUTO-GENERATED CODE -------------- +*/

  // Property "id"

  /**
   * Slot for the {@code id} property.
   * camera identity.
   * @see #getId
   * @see #setId
   */
  public static final Property id = newProperty(0, new BRapidEyeCameraId(), SfUtil.incl());

  /**
   * Get the {@code id} property.
   * camera identity.
   * @see #id
   */
  public BRapidEyeCameraId getId() { return (BRapidEyeCameraId)get(id); }

  /**
   * Set the {@code id} property.
   * camera identity.
   * @see #id
   */
  public void setId(BRapidEyeCameraId v) { set(id, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeCameraDiscoveryLeaf.class);

  /*+ ------------ END SCHEMA AUTO-GENERATED CODE -------------- +*/

  public final static BIcon DISCOVERY_CAMERA_ICON
          = BIcon.make("module://videoDriver" + "/icons/camera.png");

  public BImage getDiscoveryIcon()
  {
    return BImage.make(DISCOVERY_CAMERA_ICON);
  }

  /**
   * Discovered entries can only be added as cameras of this type.
   */
  public final static TypeInfo[] VALID_DB_TYPES = { BRapidEyeCamera.TYPE.getTypeInfo() };

  public String getDiscoveryName()
  {
    // The description is escaped so it can be used as a slot name.
    return SlotPath.escape(getId().getDescription());
  }

  public boolean isExisting(BComponent db)
  {
    if (!(db instanceof BRapidEyeCamera)) return false;
    else
    {
      // The description is ignored; two cameras with the same camera id count as the same.
      BRapidEyeCameraId id = (BRapidEyeCameraId)((BRapidEyeCamera)db).getVideoDeviceId();
      boolean exists = false;
      if (id.getCameraId() == getId().getCameraId())
      {
        exists = true;
      }
      return exists;
    }
  }

  /**
   * Update the target database component with discovered data.
   */
  public void updateTarget(BComponent db)
  {
    ((BRapidEyeCamera)db).setVideoDeviceId((BRapidEyeCameraId)getId().newCopy(true));
  }

  public TypeInfo[] getValidDatabaseTypes()
  {
    return VALID_DB_TYPES;
  }
}
