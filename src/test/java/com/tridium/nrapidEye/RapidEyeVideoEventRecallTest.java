/*
 * Recalls a camera's recorded events from a DVR process and checks which ones come back. The DVR
 * is configured with sensors, event kinds and recorded events at offsets before T. recall asks for
 * events at T, so the DVR's event duration decides how far back the results reach. lobby() adds a
 * camera with id 2 by hand.
 */
package com.tridium.nrapidEye;

import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEvent;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;

import org.junit.Test;

import static com.tridium.nrapidEye.DvrFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class RapidEyeVideoEventRecallTest
{
  static final long T = 1765526400L;

  static BRapidEyeCamera lobby(BRapidEyeDvr dvr)
  {
    BRapidEyeCamera camera = new BRapidEyeCamera();
    ((BRapidEyeCameraId)camera.getVideoDeviceId()).setCameraId(2);
    dvr.getCameras().add("Lobby", camera);
    return camera;
  }

  static BVideoEvent[] recall(BRapidEyeCamera camera)
  {
    BRetrieveActionParam param = new BRetrieveActionParam();
    param.setTimeIndex(BAbsTime.make(T * 1000));
    return camera.getEventRecaller().retrieve(param);
  }

  @Test
  public void recallGivesThisCamerasEventsInsideTheWindowPageByPage() throws Exception
  {
    // Only sensor 4 belongs to the Lobby camera. The Yard and door contact events, though inside
    // the window, must not be returned.
    try (DvrFixture fixture = new DvrFixture("user administrator", "password secret", "version 4 9 0 2", "signal 28",
      "camera 4 Lobby 2", "sensor 4 Cam2 Lobby", "event 4 900 Motion 1", "event 4 902 Blind 1",
      "sensor 6 Cam3 Yard", "event 6 900 Motion 1", "sensor 40 DoorContact Door", "event 40 100 Opened 1",
      "recorded 4 900 " + (T - 600), "recorded 4 902 " + (T - 1200), "recorded 4 900 " + (T - 3000),
      "recorded 6 900 " + (T - 300), "recorded 40 100 " + (T - 300)))
    {
      BRapidEyeDvr dvr = fixture.addDvr("recall", "secret");
      waitFor(() -> dvr.allSessionsActive() && dvr.getStatus().isOk());
      BRapidEyeCamera camera = lobby(dvr);

      BVideoEvent[] events = recall(camera);
      // With the default window, the events 600 s and 1200 s before T come back and the one 3000 s
      // back does not. Each description joins the event and sensor names, as in "Motion in Lobby".
      assertEquals(2, events.length);
      assertEquals("Motion in Lobby", events[0].getDescription());
      assertEquals(BAbsTime.make((T - 600) * 1000), events[0].getTimestamp());
      assertEquals("Blind in Lobby", events[1].getDescription());
      assertEquals(BVideoEventTypesEnum.customEvent, events[1].getEventType());
      assertFalse(events[1].getIsNormal());
      // The DVR reports the paged result as done exactly once.
      waitFor(() -> fixture.printedSince(0, "event result: done").size() == 1);

      // A one-hour window of 3600 s reaches the event 3000 s back, giving 3.
      dvr.setDurationForEvents(BRelTime.makeHours(1));
      assertEquals(3, recall(camera).length);
      dvr.stop();
    }
  }

  @Test
  public void recallFailsWhenTheDvrIsGone() throws Exception
  {
    BRapidEyeDvr dvr;
    // The try block ends right after connecting, which kills the process while dvr still believes
    // its sessions are up.
    try (DvrFixture fixture = new DvrFixture("user administrator", "password secret", "version 4 9 0 2", "signal 28"))
    {
      BRapidEyeDvr d = fixture.addDvr("recallFails", "secret");
      waitFor(() -> d.allSessionsActive() && d.getStatus().isOk());
      dvr = d;
    }
    waitFor(() -> !dvr.eventSession.isActive());
    // Once the event session is inactive, retrieve gives null rather than an empty array.
    assertNull(recall(lobby(dvr)));
    dvr.stop();
  }
}
