/*
 * Checks a DVR's connection life against a fresh DVR process per test. It covers the licence
 * state, session start, a refused login, recovery after the DVR drops its sessions,
 * version-dependent session setup, an unset address and id allocation in the network. Each test
 * opens its own DvrFixture in try-with-resources and stops its DVR before the process is killed.
 * up() is the common readiness test: all sessions active, status ok and health not down.
 */
package com.tridium.nrapidEye;

import java.io.StringWriter;

import com.tridium.nrapidEye.discover.BRapidEyeCameraDiscoveryLeaf;

import javax.baja.security.BPassword;
import javax.baja.spy.SpyWriter;
import javax.baja.status.BStatus;

import org.junit.Test;

import static com.tridium.nrapidEye.DvrFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RapidEyeDvrTest
{
  static final String[] CONFIG = { "user administrator", "password secret", "version 4 9 0 2", "signal 28",
    "camera 2 Gate 1", "camera 4 Lobby 2" };

  static String spy(BRapidEyeDvr dvr) throws Exception
  {
    StringWriter w = new StringWriter();
    dvr.spy(new SpyWriter(w));
    return w.toString();
  }

  static boolean up(BRapidEyeDvr dvr) { return dvr.allSessionsActive() && dvr.getStatus().isOk() && !dvr.getHealth().getDown(); }

  @Test
  public void connectsBehindTheLicenceCheckAndReadsTheVersion() throws Exception
  {
    // The shared network stays unlicensed, yet the DVRs under it still connect.
    assertEquals("unlicensed", DvrFixture.network.getString(BRapidEyeNetwork.faultCause));
    try (DvrFixture fixture = new DvrFixture(CONFIG))
    {
      BRapidEyeDvr dvr = fixture.addDvr("connect", "secret");
      waitFor(() -> up(dvr) && dvr.getProductVersion().equals("4.9.0.2"));
      assertTrue(dvr.getDvrId() > 0);
      assertEquals("", dvr.getInitStatus());
      // split(...).length - 1 counts the ACTIVE marks in the spy text, and three are expected.
      assertEquals(3, spy(dvr).split("ACTIVE").length - 1);
      dvr.stop();
    }
  }

  @Test
  public void refusedSessionIsDownWithItsCauseUntilThePasswordIsMended() throws Exception
  {
    try (DvrFixture fixture = new DvrFixture(CONFIG))
    {
      BRapidEyeDvr dvr = fixture.addDvr("refused", "wrong");
      waitFor(() -> dvr.getHealth().getDown());
      assertEquals(BStatus.down, dvr.getStatus());
      // The cause names the live session and the DVR's refusal reason.
      assertEquals("Cannot create Live Session -- AuthenticationFailure", dvr.getHealth().getLastFailCause());

      // Setting the right password is enough; no restart is called before up() holds again.
      dvr.setRapidEyePassword(BPassword.make("secret"));
      waitFor(() -> up(dvr));
      dvr.stop();
    }
  }

  @Test
  public void sessionsComeBackAfterTheDvrDropsThem() throws Exception
  {
    try (DvrFixture fixture = new DvrFixture(CONFIG))
    {
      BRapidEyeDvr dvr = fixture.addDvr("dropped", "secret");
      waitFor(() -> up(dvr));
      // The live link id before the drop. A different id afterwards shows that a new session was
      // made rather than the old one kept.
      int live = dvr.liveSession.getLinkSessionId();
      fixture.command("drop");
      waitFor(() -> dvr.allSessionsActive() && dvr.liveSession.getLinkSessionId() != live);
      dvr.stop();
    }
  }

  @Test
  public void aVersion10DvrGetsSessionVersion7AndFiveFieldStreamGroups() throws Exception
  {
    String[] config = CONFIG.clone();
    // Index 2 is the version line, so only the minor version changes, to 10.
    config[2] = "version 4 10 0 1";
    try (DvrFixture fixture = new DvrFixture(config))
    {
      BRapidEyeDvr dvr = fixture.addDvr("version10", "secret");
      waitFor(() -> up(dvr) && dvr.getProductMinorVersion() == 10);
      int from = fixture.lineCount();
      // Stopping and restarting reconnects with minor version 10 already known. The lines printed
      // since then show session version 7 and five-field stream groups.
      dvr.stopSessions();
      assertFalse(dvr.allSessionsActive());
      dvr.restartSessions();
      waitFor(() -> up(dvr) && fixture.printedSince(from, "5 fields each").size() == 1);
      assertEquals(1, fixture.printedSince(from, "session type 13 version 7").size());
      // Camera descriptions are still parsed from the five-field groups.
      assertEquals("Lobby", ((BRapidEyeCameraDiscoveryLeaf)dvr.liveSession.discoverCameras()[1]).getId().getDescription());
      dvr.stop();
    }
  }

  @Test
  public void defaultAddressFailsAtOnce() throws Exception
  {
    BRapidEyeDvr dvr = new BRapidEyeDvr();
    // A DVR left with its default address fails with "invalid address" and opens no session.
    DvrFixture.network.add("noAddress", dvr);
    dvr.start();
    waitFor(() -> dvr.getHealth().getDown());
    assertEquals("invalid address", dvr.getHealth().getLastFailCause());
    assertFalse(dvr.allSessionsActive());
    dvr.stop();
  }

  @Test
  public void fixIdGivesTheFirstFreeIdAndTheNetworkRefusesA100thDvr() throws Exception
  {
    BRapidEyeNetwork net = new BRapidEyeNetwork();
    for (int i = 1; i <= 99; i++)
    {
      BRapidEyeDvr dvr = new BRapidEyeDvr();
      net.add("dvr" + i, dvr);
      if (i <= 2)
      {
        // Only the first two are started, and each gets the lowest free id: 1, then 2.
        dvr.videoDvrStarted();
        assertEquals(i, dvr.getDvrId());
      }
    }
    try
    {
      // The network itself refuses the 100th DVR on add, with a RuntimeException.
      net.add("dvr100", new BRapidEyeDvr());
      fail();
    }
    catch (RuntimeException e)
    {
      assertEquals("Cannot add more than 99 Dvr", e.getMessage());
    }
  }
}
