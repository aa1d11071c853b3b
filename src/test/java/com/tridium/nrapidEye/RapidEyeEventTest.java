package com.tridium.nrapidEye;

import java.util.ArrayList;
import java.util.List;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.nrapidEye.discover.BRapidEyeCameraDiscoveryLeaf;
import com.tridium.nrapidEye.events.BRapidEyeEventDiscoveryLeaf;
import com.tridium.nrapidEye.events.BRapidEyeEventProxyExt;
import com.tridium.nvideo.event.BVideoEventDeviceExt;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.alarm.BAckState;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.control.BBooleanPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.sys.BString;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.tridium.nrapidEye.DvrFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RapidEyeEventTest
{
  static DvrFixture fixture;
  static BRapidEyeDvr dvr;
  static BRapidEyeCamera lobby;

  @BeforeClass
  public static void connect() throws Exception
  {
    // Sensors 4 and 2001 belong to Lobby, 6 to Yard and 40 to a door. Sensor 5 has no events.
    fixture = new DvrFixture("user administrator", "password secret", "version 4 9 0 2", "signal 28",
      "camera 2 Gate 1", "camera 4 Lobby 2",
      "sensor 4 Cam2 Lobby", "event 4 900 Motion 1", "event 4 901 Motion 1", "event 4 902 Blind 1", "event 4 903 Blind 1",
      "event 4 904 Blur 0", "event 4 905 Blur 0", "event 4 700 CameraFail 1", "event 4 701 CameraFail 1", "event 4 950 Other 1",
      "sensor 5 Cam2Spare Lobby",
      "sensor 2001 Input2 Lobby", "event 2001 1000 Input 1", "event 2001 1001 Input 1",
      "sensor 6 Cam3 Yard", "event 6 900 Motion 1",
      "sensor 40 DoorContact Door", "event 40 100 Opened 1", "event 40 101 Closed 1");
    dvr = fixture.addDvr("events", "secret");
    waitFor(() -> dvr.allSessionsActive() && dvr.getStatus().isOk());
    BRapidEyeCameraDiscoveryLeaf leaf = (BRapidEyeCameraDiscoveryLeaf)dvr.getCameras().getDiscoveryObjects(null)[1];
    lobby = (BRapidEyeCamera)leaf.getValidDatabaseTypes()[0].getInstance();
    leaf.updateTarget(lobby);
    dvr.getCameras().add(leaf.getDiscoveryName(), lobby);
  }

  @AfterClass
  public static void disconnect()
  {
    dvr.stop();
    fixture.close();
  }

  static List<String> discover() throws Exception
  {
    List<String> names = new ArrayList<>();
    for (BINDiscoveryObject o : ((BVideoEventDeviceExt)lobby.getEvents()).getDiscoveryObjects(null))
      names.add(((BRapidEyeEventDiscoveryLeaf)o).getDiscoveryName() + "/" + ((BRapidEyeEventDiscoveryLeaf)o).getPointId().getEventId());
    return names;
  }

  /** Adds the event point as the station does. */
  static BBooleanPoint addPoint(int n) throws Exception
  {
    BVideoEventDeviceExt ext = (BVideoEventDeviceExt)lobby.getEvents();
    BRapidEyeEventDiscoveryLeaf leaf = (BRapidEyeEventDiscoveryLeaf)ext.getDiscoveryObjects(null)[n];
    // Returns the existing point if an earlier test added it, since the tests share one camera.
    if (ext.get(leaf.getDiscoveryName()) != null) return (BBooleanPoint)ext.get(leaf.getDiscoveryName());
    BBooleanPoint point = (BBooleanPoint)leaf.getValidDatabaseTypes()[0].getInstance();
    // The proxy ext comes from the event extension's type and is set before updateTarget and add.
    point.setProxyExt((BAbstractProxyExt)ext.getProxyExtType().getInstance());
    leaf.updateTarget(point);
    ext.add(leaf.getDiscoveryName(), point);
    return point;
  }

  /** Sensor 5 has no events and is passed over. */
  @Test
  public void discoveryGivesTheReportingEventsOfThisCamerasSensors() throws Exception
  {
    // Of each pair only the first id is listed (900, 902, 700, 1000). Blur and Other are not
    // listed.
    assertEquals(List.of("motionDetected/900", "cTDBlind/902", "cameraFail/700", "videoRecordingBoost/1000"), discover());
  }

  @Test
  public void alarmsSetAndClearTheCamerasEventPointAndAreAnswered() throws Exception
  {
    BBooleanPoint motion = addPoint(0);
    BRapidEyeEventProxyExt ext = (BRapidEyeEventProxyExt)motion.getProxyExt();
    int from = fixture.lineCount();
    // The DVR must see one reply and one rearm for this alarm.
    fixture.command("alarm 4 900");
    waitFor(() -> motion.getOut());
    assertEquals(BVideoEventTypesEnum.motionStarted, ((com.tridium.videoDriver.event.BVideoEvent)ext.get("lastEvent")).getEventType());
    waitFor(() -> fixture.printedSince(from, "rearm: [4 900]").size() == 1);
    assertEquals(1, fixture.printedSince(from, "alarm reply: [4 900]").size());

    // 901, the other event of the pair, clears the same point.
    fixture.command("alarm 4 901");
    waitFor(() -> !motion.getOut());

    BBooleanPoint input = addPoint(3);
    // Sensor 2001's input sets its own point.
    fixture.command("alarm 2001 1000");
    waitFor(() -> input.getOut());
    try
    {
      // Event points are read-only, so a write must throw.
      ext.write(null);
      fail();
    }
    catch (RuntimeException e)
    {
      assertTrue(e.getMessage().endsWith("is not writeable"));
    }
  }

  @Test
  public void anAlarmOutsideTheCamerasGoesToTheAlarmServiceAndIsAcked() throws Exception
  {
    int before = DvrFixture.alarms.getRecords().size();
    // The record checked is the one at index before, from sensor 40, so sensor 99's alarm must add
    // no record.
    fixture.command("alarm 99 1");
    fixture.command("alarm 40 100");
    waitFor(() -> DvrFixture.alarms.getRecords().size() > before);
    BAlarmRecord record = DvrFixture.alarms.getRecords().get(before);
    assertEquals("events", record.getSource());
    assertEquals("Opened[100] - From DoorContact[40]", ((BString)record.getAlarmData().get("msgText")).getString());
    assertFalse(record.getAckState() == BAckState.acked);

    ((BRapidEyeDvrAlarmSourceInfo)dvr.getAlarmSourceInfo()).ackAlarm(record);
    assertEquals(BAckState.acked, record.getAckState());
  }
}
