/*
 * Streams video from a DVR process with one camera through RapidEyeDecoder, and checks frame size,
 * time stamps and that a stop ends decoding. Player plays the station's video destination. start()
 * makes the decoder from the camera, inits it with the player, then asks the camera to stream, and
 * the stream comes back through receiveVideoStream into the decoder. stream() decodes on its own
 * thread and stops after the second frame. The main thread stops the decoder again after waiting,
 * so a stalled decoder cannot hold the test much past 20 s.
 */
package com.tridium.nrapidEye;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.videoDriver.enums.BPlaybackSpeedEnum;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.tridium.nrapidEye.DvrFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RapidEyeDecoderTest
{
  static DvrFixture fixture;
  static BRapidEyeDvr dvr;
  static BRapidEyeCamera camera;

  @BeforeClass
  public static void connect() throws Exception
  {
    fixture = new DvrFixture("user administrator", "password secret", "version 4 9 0 2", "signal 28", "camera 4 Lobby 2");
    dvr = fixture.addDvr("video", "secret");
    waitFor(() -> dvr.allSessionsActive() && dvr.getStatus().isOk());
    // Built by hand with camera id 2, the id under which the other tests find the DVR's Lobby
    // camera.
    camera = new BRapidEyeCamera();
    ((BRapidEyeCameraId)camera.getVideoDeviceId()).setCameraId(2);
    dvr.getCameras().add("Lobby", camera);
  }

  @AfterClass
  public static void disconnect()
  {
    dvr.stop();
    fixture.close();
  }

  /** The station's player: it hands the stream to its decoder. */
  static class Player
    implements IVideoDestination, BIVideoPlayer
  {
    public IVideoDecoder getVideoDecoder() { return decoder; }

    /**
     * Handing the stream to the decoder is what connects it to the camera's data.
     */
    public void receiveVideoStream(IVideoStream stream) { decoder.setVideoStream(stream); }

    public void setMessage(String msg) {}

    RapidEyeDecoder decoder;
  }

  /** Starts a stream to a player as the station does. */
  static Player start(BPlaybackParams params)
  {
    Player player = new Player();
    player.decoder = (RapidEyeDecoder)camera.makeVideoDecoder(params);
    // The decoder is initialised with the camera and the player before the camera is asked to
    // stream to that player.
    player.decoder.init(camera, player, BRelTime.make(0), null);
    camera.streamToDestination(params, player);
    return player;
  }

  /** Streams as the station does and decodes two frames. */
  static List<VidFrame> stream(BPlaybackParams params) throws Exception
  {
    Player player = start(params);
    List<VidFrame> frames = new CopyOnWriteArrayList<>();
    Thread t = new Thread(() ->
    {
      try
      {
        player.decoder.decode(f ->
        {
          frames.add(f);
          // Stopping from inside the frame callback once two frames are held lets decode return.
          if (frames.size() == 2) player.decoder.stopDecoding(null);
        });
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    });
    t.start();
    // Waits at most 20 s. The stop after it ends decoding if two frames never came, and the
    // assertion then reports the count.
    t.join(20000);
    player.decoder.stopDecoding(null);
    assertEquals(2, frames.size());
    return frames;
  }

  @Test
  public void liveFramesAreDecodedToImagesOfTheRequestedSize() throws Exception
  {
    BPlaybackParams params = new BPlaybackParams();
    params.setResolution(BVideoResolutionEnum.low);
    VidFrame frame = stream(params).get(0);
    // The low resolution gives 320x240, matching the low resolution the DVR reports.
    assertEquals(320, frame.image.getBufferedImage().getWidth());
    assertEquals(240, frame.image.getBufferedImage().getHeight());
    // Live frames are stamped within 10 s of the current time.
    assertTrue(Math.abs(frame.timeIndex.getMillis() - System.currentTimeMillis()) < 10000);
  }

  @Test
  public void fastForwardStartsAtTheTimeGivenAtTheSpeedGiven() throws Exception
  {
    long start = 1764584405000L; // 2026-12-01T10:20:05Z
    BPlaybackParams params = new BPlaybackParams();
    params.setPlaybackType(BPlaybackTypeEnum.fastFwd);
    params.setResolution(BVideoResolutionEnum.low);
    params.setTimeIndex(BAbsTime.make(start));
    params.setPlaybackSpeed(BPlaybackSpeedEnum.speed3);
    List<VidFrame> frames = stream(params);
    // The first fast-forward frame carries exactly the requested start time.
    assertEquals(start, frames.get(0).timeIndex.getMillis());
    // frame rate low: 150 a minute, one frame each 400 ms, at six times the speed
    assertEquals(2400, frames.get(1).timeIndex.getMillis() - start);
  }

  /** Past the not-reachable mark the decoder keeps polling a silent DVR; a stop still ends it. */
  @Test
  public void stopEndsTheDecoderOfADvrSilentPastTheNotReachableMark() throws Exception
  {
    BPlaybackParams params = new BPlaybackParams();
    params.setResolution(BVideoResolutionEnum.low);
    // The low frame rate is 1 only while start() runs; finally puts it back to 150 so later
    // streams use the usual rate.
    dvr.getFrameRateInfo().setLow(1); // one frame a minute: silent after the first
    Player player;
    try { player = start(params); }
    finally { dvr.getFrameRateInfo().setLow(150); }
    Thread t = new Thread(() ->
    {
      // Each decoded frame sets invalidCount to 1500. The wait below then needs the decoder itself
      // to raise it past 1500 while no further frames arrive.
      try { player.decoder.decode(f -> player.decoder.invalidCount = 1500); }
      catch (Exception e) { e.printStackTrace(); }
    });
    t.setDaemon(true);
    t.start();
    waitFor(() -> player.decoder.invalidCount > 1500);
    // The stop must end decode within 5 s even though the DVR stays silent. The thread is a
    // daemon, so a hang does not keep the JVM alive.
    player.decoder.stopDecoding(null);
    t.join(5000);
    assertFalse(t.isAlive());
  }
}
