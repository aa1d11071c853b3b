/*
 * Converts stored values of types from the old rapidEye module into instances of nrapidEye types.
 * upgrade checks the module, then picks a conversion by type name. The network, DVR and camera
 * each get their own builder, which fills a new object from slot-name paths read out of the old
 * one. Every other rapidEye type becomes a fresh nrapidEye instance with the same type name.
 */
package com.tridium.nrapidEye.upgrade;

import com.tridium.driver.upgrade.Upgrade;
import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.BRapidEyeNetwork;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.identify.BRapidEyeDvrId;
import com.tridium.nrapidEye.identify.BRapidEyeIpAddress;
import com.tridium.nvideo.upgrade.NVideoUpgrade;

import javax.baja.security.BPassword;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Type;

public class RapidEyeUpgrade
  extends Upgrade
{
  /**
   * Lists the upgradable types in "module:TypeName" form, all from the rapidEye module.
   */
  public String[] upgradableClasses()
  {
    return new String[]
      {
        "rapidEye:RapidEyeCamera",
        "rapidEye:RapidEyeCameraDeviceExt",
        "rapidEye:RapidEyeDeviceFolder",
        "rapidEye:RapidEyeDvr",
        "rapidEye:RapidEyeDvrAlarmSourceInfo",
        "rapidEye:RapidEyeNetwork",
        "rapidEye:RapidEyeVideoPreferences",
        "rapidEye:RapidEyeCameraDiscoveryLeaf",
        "rapidEye:RapidEyeCameraDiscoveryParams",
        "rapidEye:RapidEyeCameraDiscoveryPreferences",
        "rapidEye:RapidEyeEventCameraExt",
        "rapidEye:RapidEyeEventDiscoverParams",
        "rapidEye:RapidEyeEventDiscoveryLeaf",
        "rapidEye:RapidEyeEventDiscoveryList",
        "rapidEye:RapidEyeEventDiscoveryPreferences",
        "rapidEye:RapidEyeEventFolder",
        "rapidEye:RapidEyeEventProxyExt",
        "rapidEye:RapidEyeEventTypesEnum",

        "rapidEye:RapidEyeCameraId",
        "rapidEye:RapidEyeDvrId",
        "rapidEye:RapidEyeEventId",
        "rapidEye:RapidEyePointId",

        "rapidEye:RapidEyeFrameRateDetails",
        "rapidEye:RapidEyePreferences",
        "rapidEye:RapidEyeResolutionDetails"
      };
  }
  
  public BValue upgrade(BValue bold, BValue bcontext)
  {
    Type type = bold.getType();
    // Values from any other module get null, so only rapidEye types are converted here.
    if (!type.getModule().getModuleName().equals("rapidEye"))
    {
      return null;
    }

    // Only the type name is compared past this point, which is safe because the module check above
    // has already passed.
    if (type.getTypeName().equals("RapidEyeNetwork"))
    {
      return upgradeNetwork((BComplex)bold);
    }

    if (type.getTypeName().equals("RapidEyeDvr"))
    {
      return upgradeDvr((BComplex) bold);
    }

    if (type.getTypeName().equals("RapidEyeCamera"))
    {
      return upgradeCamera((BComplex) bold);
    }

    // unchanged classes
    return getInstance("nrapidEye", type.getTypeName());
  }

  /**
   * No slots of the old network are read, so the result is a default BRapidEyeNetwork.
   */
  private final BValue upgradeNetwork(BComplex bold)
  {
    BRapidEyeNetwork bnew = new BRapidEyeNetwork();
    // none to upgrade
    return bnew;
  }

  private final BValue upgradeDvr(BComplex bold)
  {
    BRapidEyeDvr bnew = new BRapidEyeDvr();

    // The old address and port sit under communicator/destinationAddress; they are merged into one
    // BRapidEyeIpAddress for the new DVR.
    String communicatorAddress  = getString(bold, new String[]{"communicator", "destinationAddress", "ipAddress"});
    int    communicatorPort     = getInt(bold, new String[]{"communicator", "destinationAddress", "ipPort"});
    BRapidEyeIpAddress bAddress = new BRapidEyeIpAddress();
    bAddress.setIpAddress(communicatorAddress);
    bAddress.setPort(communicatorPort);
    bnew.setAddress(bAddress);
    bnew.setRapidEyeUserName(getString(bold, new String[]{"communicator", "rapidEyeUserName"}));
    // The cast requires the value at communicator/rapidEyePassword to be a BPassword.
    BPassword pass = (BPassword)getValue(bold, new String[]{"communicator", "rapidEyePassword"});
    bnew.setRapidEyePassword(pass);

    // deviceId
    String dvrIdName = getString(bold, new String[]{"deviceId", "description"});
    // The id values are written into the new DVR's own device id object, so getVideoDeviceId must
    // return a BRapidEyeDvrId or the cast fails.
    int dvrId        = getInt(bold, new String[]{"deviceId", "dvrId"});
    ((BRapidEyeDvrId)bnew.getVideoDeviceId()).setDescription(dvrIdName);
    ((BRapidEyeDvrId)bnew.getVideoDeviceId()).setDvrId(dvrId);

    return bnew;
  }

  /**
   * Copies the description, camera id and hardware id into the new camera's BRapidEyeCameraId. It
   * then sets ptzSupport from NVideoUpgrade.upgradeCameraInfo, which is given the old
   * pingParameters value and a null context.
   */
  private final BValue upgradeCamera(BComplex bold)
  {
    BRapidEyeCamera bnew = new BRapidEyeCamera();

    // deviceId
    String camIdName = getString(bold, new String[]{"deviceId", "description"});
    int camId        = getInt(bold, new String[]{"deviceId", "cameraId"});
    int hdwId        = getInt(bold, new String[]{"deviceId", "cameraHardwareId"});
    ((BRapidEyeCameraId)bnew.getVideoDeviceId()).setDescription(camIdName);
    ((BRapidEyeCameraId)bnew.getVideoDeviceId()).setCameraId(camId);
    ((BRapidEyeCameraId)bnew.getVideoDeviceId()).setCameraHardwareId(hdwId);

    // ptzSupport
    bnew.setPtzSupport(NVideoUpgrade.upgradeCameraInfo((BComplex)getValue(bold, new String[]{"pingParameters"}), null));

    return bnew;
  }

}
