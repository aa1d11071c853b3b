/*
 * Lists the events a camera can raise as discovery leaves, built from the sensor list of the
 * parent DVR's alarm session. getDiscoveryObjects casts its parent to a camera and gets the DVR
 * and camera id from it, then passes both to parseDiscoveryObjects. That method keeps enabled
 * sensors whose id maps to this camera and whose event id is one of six known codes. Each kept
 * sensor becomes a leaf whose point id holds the matching enum type and the raw event id.
 * Discovery preferences and the folder of discovered events are kept as hidden properties.
 */
package com.tridium.nrapidEye.events;

import com.honeywell.rapidEyeObjects.RESensor;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nvideo.event.BVideoEventDeviceExt;

import java.util.Iterator;

import javax.baja.nre.util.Array;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Manages all BRapidEyeEventProxyExts for a single camera.
 */
public class BRapidEyeEventCameraExt
  extends BVideoEventDeviceExt
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  public BNDiscoveryPreferences getDiscoveryPreferences() { return (BNDiscoveryPreferences)get(discoveryPreferences); }
  public void setDiscoveryPreferences(BNDiscoveryPreferences v) { set(discoveryPreferences, v, null); }
  /**
   * The default is a fresh BRapidEyeEventDiscoveryPreferences, which names
   * BRapidEyeEventDiscoveryLeaf as the leaf type for results.
   */
  public static final Property discoveryPreferences = newProperty(Flags.HIDDEN, new BRapidEyeEventDiscoveryPreferences(), null);
  
  public BFolder getDiscoveryFolder() { return (BFolder)get(discoveryFolder); }
  public void setDiscoveryFolder(BFolder v) { set(discoveryFolder, v, null); }

  /** Folder holding the discovered events. */
  public static final Property discoveryFolder = newProperty(Flags.HIDDEN, new BRapidEyeEventDiscoveryList(), null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeEventCameraExt.class);

////////////////////////////////////////////////////////////////
// Abstract Overrides
////////////////////////////////////////////////////////////////

  /**
   * Get the parent device type.
   */
  public Type getDeviceType() { return BRapidEyeCamera.TYPE; }
  
  /** Returns a BRapidEyeEventFolder. */
  public Type getPointFolderType() { return BRapidEyeEventFolder.TYPE; }

  /** Method to return the proxy point type. */
  public Type getProxyExtType() { return BRapidEyeEventProxyExt.TYPE; }

  /**
   * Discover the events available on the parent camera.
   *
   * @param prefs the discover prefs
   * @return the discovery objects
   */
  public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception
  {
    // The cast requires this ext to sit directly under a BRapidEyeCamera, matching getDeviceType;
    // under any other parent it throws ClassCastException.
    BRapidEyeCamera camera = (BRapidEyeCamera) getParent();
    BRapidEyeDvr dvr = camera.getRapidEyeDvr();
    // The camera's video device id must be a BRapidEyeCameraId, or this cast fails the same way.
    BRapidEyeCameraId cameraId = (BRapidEyeCameraId) camera.getVideoDeviceId();
    return parseDiscoveryObjects( dvr, cameraId );
  }
  
  /**
   * Build discovery leaves from the enabled sensors of the dvr's alarm session
   * that belong to this camera.
   *
   * @param dvr The dvr holding the alarm session
   * @param cameraId The camera id
   * @return The discovery leaves
   */
  public BRapidEyeEventDiscoveryLeaf[] parseDiscoveryObjects( BRapidEyeDvr dvr, BRapidEyeCameraId cameraId )
  {
    // The array is built with the leaf class so that trim can hand back a typed leaf array.
    Array<BRapidEyeEventDiscoveryLeaf> objects = new Array<BRapidEyeEventDiscoveryLeaf>( BRapidEyeEventDiscoveryLeaf.class );

    // walk the sensor list
    for ( Iterator iterator = dvr.alarmSession.getSensors().iterator(); iterator.hasNext(); )
    {
      RESensor sensor = (RESensor) iterator.next();
      // A sensor belongs to this camera when its id halved with integer division equals the camera
      // id, or when it equals the camera id plus 1999; for camera 3 that is sensor ids 6, 7 and
      // 2002.
      if ( ( sensor.sensor_id / 2 == cameraId.getCameraId() ) || ( sensor.sensor_id == cameraId.getCameraId() + 1999 ) )
      {
        // Disabled sensors yield no leaf even when they match this camera.
        if ( sensor.enabled )
        {
          // Only these six codes pass, so the switch below always sets an event type; any other
          // code produces no leaf.
          if ( ( sensor.event_id == 700 ) || ( sensor.event_id == 1000 ) || ( sensor.event_id == 900 ) 
              || ( sensor.event_id == 902 ) || ( sensor.event_id == 904 ) || ( sensor.event_id == 906 ) )
          {
            BRapidEyeEventDiscoveryLeaf leaf = new BRapidEyeEventDiscoveryLeaf();
            
            switch ( sensor.event_id )
            {
              case 700: leaf.getPointId().setEventType( BRapidEyeEventTypesEnum.cameraFail ); break;
              case 900: leaf.getPointId().setEventType( BRapidEyeEventTypesEnum.motionDetected ); break;
              case 1000: leaf.getPointId().setEventType( BRapidEyeEventTypesEnum.videoRecordingBoost ); break;
              case 902: leaf.getPointId().setEventType( BRapidEyeEventTypesEnum.cTDBlind ); break;
              case 904: leaf.getPointId().setEventType( BRapidEyeEventTypesEnum.cTDBlur ); break;
              case 906: leaf.getPointId().setEventType( BRapidEyeEventTypesEnum.cTDChanged ); break;
            }
            // The raw event code is stored next to the enum type, so a code of 902 gives type
            // cTDBlind and event id 902.
            leaf.getPointId().setEventId( sensor.event_id );
            // Each matching sensor adds its own leaf, so two sensors with the same code give two
            // leaves.
            objects.add( leaf );
          }
        }
      }
    }
    // The result is sized to the leaves kept and is empty when no sensor matches.
    return objects.trim();
  }

  public BIcon getIcon() { return icon; }

  /**
   * Built once for the class and shared by every instance.
   */
  private static final BIcon icon = BIcon.make("module://videoDriver/icons/eventsExt.png");
}
