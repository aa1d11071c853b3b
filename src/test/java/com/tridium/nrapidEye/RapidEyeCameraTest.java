/*
 * Runs the camera against a DVR process configured with three cameras. It checks discovery, adding
 * a discovered camera, PTZ commands, presets and alarm-driven recording by reading what the DVR
 * prints. One DVR and its sessions are shared by every test in the class. lobby() adds the second
 * discovered camera on the first call, and later calls find it through getCamera(2), so the tests
 * do not depend on their order. Each PTZ check takes the DVR's line count before the call and
 * looks only at lines printed after it, each reduced to cmd/parm1.
 */
package com.tridium.nrapidEye;

import java.util.Arrays;
import java.util.List;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.nrapidEye.discover.BRapidEyeCameraDiscoveryLeaf;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BSourceState;
import javax.baja.sys.BDynamicEnum;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.tridium.nrapidEye.DvrFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RapidEyeCameraTest
{
  static DvrFixture fixture;
  static BRapidEyeDvr dvr;

  @BeforeClass
  public static void connect() throws Exception
  {
    // The tests expect camera 6 Yard 0 to be discovered with camera id 3 and hardware id 0, and
    // camera 4 Lobby 2 to be found by getCamera(2) with hardware id 2.
    fixture = new DvrFixture("user administrator", "password secret", "version 4 9 0 2", "signal 28",
      "camera 2 Gate 1", "camera 4 Lobby 2", "camera 6 Yard 0");
    dvr = fixture.addDvr("cameras", "secret");
    // Waits, up to the fixture's 15 s, for all sessions to be active and the status to be ok
    // before any test uses dvr.
    waitFor(() -> dvr.allSessionsActive() && dvr.getStatus().isOk());
  }

  @AfterClass
  public static void disconnect()
  {
    // The DVR is stopped before its process is killed.
    dvr.stop();
    fixture.close();
  }

  /** Adds the discovered camera as the station does. */
  static BRapidEyeCamera add(BRapidEyeCameraDiscoveryLeaf leaf)
  {
    // The first valid database type is instantiated, so the leaf decides the component class.
    BRapidEyeCamera camera = (BRapidEyeCamera)leaf.getValidDatabaseTypes()[0].getInstance();
    // Copies the leaf's values into the new camera before it joins the cameras folder.
    leaf.updateTarget(camera);
    dvr.getCameras().add(leaf.getDiscoveryName(), camera);
    return camera;
  }

  static BRapidEyeCamera lobby() throws Exception
  {
    BRapidEyeCamera camera = dvr.getCamera(2);
    // Index 1 is Lobby in discovery order. Once it has been added, getCamera(2) returns it, so no
    // duplicate is added.
    return camera != null ? camera : add((BRapidEyeCameraDiscoveryLeaf)dvr.getCameras().getDiscoveryObjects(null)[1]);
  }

  /** The PTZ records the DVR prints from line `from` on, as "cmd/parm1". */
  static List<String> ptz(int from, int count) throws Exception
  {
    waitFor(() -> fixture.printedSince(from, "ptz cmd").size() >= count);
    // The regex reduces each record line to its cmd and parm1 numbers, and a minus sign is kept.
    // For example, "... cmd 3 parm1 4 ..." becomes "3/4".
    return Arrays.asList(fixture.printedSince(from, "ptz cmd").stream()
      .map(l -> l.replaceAll(".*cmd (-?\\d+) parm1 (-?\\d+).*", "$1/$2")).toArray(String[]::new));
  }

  @Test
  public void discoveryGivesTheCamerasAndUpdatesTheResolutions() throws Exception
  {
    BINDiscoveryObject[] leaves = dvr.getCameras().getDiscoveryObjects(null);
    assertEquals(3, leaves.length);
    BRapidEyeCameraId yard = ((BRapidEyeCameraDiscoveryLeaf)leaves[2]).getId();
    assertEquals(3, yard.getCameraId());
    assertEquals(0, yard.getCameraHardwareId());
    assertEquals("Yard", yard.getDescription());
    // Discovery also fills the DVR's resolutions: high is 640x480, medium has height 240, and low
    // has width 320.
    assertEquals(640, dvr.getHighResolutionInfo().getWidth());
    assertEquals(480, dvr.getHighResolutionInfo().getHeight());
    assertEquals(240, dvr.getMedResolutionInfo().getHeight());
    assertEquals(320, dvr.getLowResolutionInfo().getWidth());

    BRapidEyeCamera camera = lobby();
    assertEquals(2, ((BRapidEyeCameraId)camera.getVideoDeviceId()).getCameraHardwareId());
    assertTrue(camera.isRunning());
    BRapidEyeCameraDiscoveryLeaf again = (BRapidEyeCameraDiscoveryLeaf)dvr.getCameras().getDiscoveryObjects(null)[1];
    // A fresh leaf for Lobby matches the added camera; the leaf for Gate does not.
    assertTrue(again.isExisting(camera));
    assertFalse(((BRapidEyeCameraDiscoveryLeaf)leaves[0]).isExisting(camera));
  }

  @Test
  public void ptzCommandsReachTheDvrAsTheirRecords() throws Exception
  {
    BRapidEyeCamera camera = lobby();
    int from = fixture.lineCount();
    camera.onZoom(BVideoZoomEnum.inFast);
    // Each PTZ command is three records, and each check here starts with 0/1. Zoom inFast then
    // sends 1/3 and 3/4, leftSpeed2 sends 1/2 and 2/180, and focus stop sends 1/0 and 11/4.
    assertEquals(Arrays.asList("0/1", "1/3", "3/4"), ptz(from, 3));

    from = fixture.lineCount();
    camera.onMove(BVideoPanTiltEnum.leftSpeed2);
    assertEquals(Arrays.asList("0/1", "1/2", "2/180"), ptz(from, 3));

    from = fixture.lineCount();
    camera.onFocusControl(BVideoFocusEnum.stop);
    assertEquals(Arrays.asList("0/1", "1/0", "11/4"), ptz(from, 3));
  }

  @Test
  public void presetsAreMovedToAndStored() throws Exception
  {
    BRapidEyeCamera camera = lobby();
    // Preset 3 is made from the camera's own preset text, so the ordinal is one the camera offers.
    BDynamicEnum three = BDynamicEnum.make(3, camera.getPresetText());
    int from = fixture.lineCount();
    camera.moveToPreset(three);
    // Presets are two records: 0/1, then 10/3 to move or 9/3 to store, with the preset number as
    // parm1.
    assertEquals(Arrays.asList("0/1", "10/3"), ptz(from, 2));
    from = fixture.lineCount();
    camera.storePreset(three);
    assertEquals(Arrays.asList("0/1", "9/3"), ptz(from, 2));
  }

  @Test
  public void recordingStartsOnAnOffnormalAlarmAndStopsOnANormalOne() throws Exception
  {
    BRapidEyeCamera camera = lobby();
    BAlarmRecord record = new BAlarmRecord();
    int from = fixture.lineCount();
    // One BAlarmRecord is reused, and only its source state changes between the two calls.
    record.setSourceState(BSourceState.offnormal);
    camera.startRecordingAlarm(record);
    waitFor(() -> fixture.printedSince(from, "boost").size() == 1);
    record.setSourceState(BSourceState.normal);
    camera.startRecordingAlarm(record);
    waitFor(() -> fixture.printedSince(from, "boost").size() == 2);
    // Both lines are counted from the same start: offnormal prints member 1 and normal prints
    // member 0, each for camera 1.
    assertTrue(fixture.printedSince(from, "boost").get(0).contains("member 1 camera 1"));
    assertTrue(fixture.printedSince(from, "boost").get(1).contains("member 0 camera 1"));
  }
}
