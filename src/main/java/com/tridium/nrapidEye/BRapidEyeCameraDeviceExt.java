/*
 * Camera device extension that discovers cameras through its parent DVR and carries RapidEye
 * camera discovery preferences.
 */
package com.tridium.nrapidEye;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nrapidEye.discover.BRapidEyeCameraDiscoveryPreferences;
import com.tridium.nvideo.camera.BCameraDeviceExt;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRapidEyeCameraDeviceExt extends BCameraDeviceExt  {

  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////

  public static final Property discoveryPreferences = newProperty(4, new BRapidEyeCameraDiscoveryPreferences(), null);

  /**
   * Stored as BRapidEyeCameraDiscoveryPreferences but read and written through the
   * BNDiscoveryPreferences type.
   */
  public BNDiscoveryPreferences getDiscoveryPreferences() { return (BNDiscoveryPreferences)get(discoveryPreferences); }
  public void setDiscoveryPreferences(BNDiscoveryPreferences v) { set(discoveryPreferences, v, null); }   

  ////////////////////////////////////////////////////////////////
  // Class
  ////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BRapidEyeCameraDeviceExt.class);

  public Type getType() { return TYPE; }



  /** returns discovery objects*/
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs)
  throws Exception{
    // prefs is ignored. The parent is cast directly to BRapidEyeDvr, so this extension must sit
    // immediately under a DVR, and the results come from that DVR's liveSession.
    return ((BRapidEyeDvr)getParent()).liveSession.discoverCameras();
  }
}
