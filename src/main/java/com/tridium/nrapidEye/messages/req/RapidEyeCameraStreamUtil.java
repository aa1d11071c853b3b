/*
 * Builds the XML retrieval request for one camera from its playback parameters and the DVR's
 * resolution and frame-rate settings. It then starts a native VideoStream with that request and
 * returns an IVideoStream whose close and input-stream calls act on that VideoStream.
 * makeVideoStream is the entry point: it calls getRequestMessage, checks the native camera id,
 * spaces stream starts at least two seconds apart using the static ticks that every instance
 * shares, and then wakes threads waiting on the camera. The returned anonymous stream shares
 * inputStream and closed with this object, so closing through it also clears this object's
 * reference.
 */
package com.tridium.nrapidEye.messages.req;

import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.RapidEyeDecoder;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.point.VideoStream;
import com.tridium.util.TimeFormat;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoStream;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.timezone.BTimeZone;

public class RapidEyeCameraStreamUtil
{

  /**
   * Time of the last stream start, shared by all instances and first set when the class loads.
   * makeVideoStream compares against it and updates it after each start.
   */
  public static long ticks = Clock.ticks();
  /**
   * Shared with the returned IVideoStream. It is null before makeVideoStream runs and after
   * closeVideoStream.
   */
  VideoStream inputStream;
  BRapidEyeDvr dvr;
  BRapidEyeCamera camera;
  IVideoDestination videoDestination;
  BPlaybackParams playbackParams;
  public int theNativeCameraId;
  /**
   * Copied from the VideoStream's own closed flag when the stream is closed through the returned
   * IVideoStream.
   */
  public boolean closed;
  public Object syncObject;

  private final String getRequestMessage()
  {
    String request = "";
    // Camera limits that bound the slow- and fast-forward speed ratios built below.
    int maxFwdEnum = camera.maxFwdEnum;
    int minFwdEnum = camera.minFwdEnum;
    int minFwdDenom = camera.minFwdDenom;
    BRapidEyeCameraId id = (BRapidEyeCameraId)camera.getVideoDeviceId();
    // Width and height stay 0, and frameRate stays 600, when the matching parameter is none of
    // low, medium or high.
    int width = 0;
    int height = 0;
    int frameRate = 600;
    if (playbackParams.getResolution() == BVideoResolutionEnum.low)
    {
      width = dvr.getLowResolutionInfo().getWidth();
      height = dvr.getLowResolutionInfo().getHeight();
    }
    else if (playbackParams.getResolution() == BVideoResolutionEnum.medium)
    {
      width = dvr.getMedResolutionInfo().getWidth();
      height = dvr.getMedResolutionInfo().getHeight();
    }
    else if (playbackParams.getResolution() == BVideoResolutionEnum.high)
    {
      width = dvr.getHighResolutionInfo().getWidth();
      height = dvr.getHighResolutionInfo().getHeight();
    }
    if (playbackParams.getFrameRate() == BVideoFrameRateEnum.low)
    {
      frameRate = dvr.getFrameRateInfo().getLow();
    }
    if (playbackParams.getFrameRate() == BVideoFrameRateEnum.medium)
    {
      frameRate = dvr.getFrameRateInfo().getMed();
    }
    if (playbackParams.getFrameRate() == BVideoFrameRateEnum.high)
    {
      frameRate = dvr.getFrameRateInfo().getHigh();
    }
    // A live request carries no start time and no playback speed.
    if (playbackParams.getPlaybackType() == BPlaybackTypeEnum.live)
    {
      request = new StringBuffer("<retrievalStreamParameters><videoSource>").append(id.getCameraId()).append("</videoSource>")
                                 .append("<retrievalType>LIVE</retrievalType>")
                                 .append("<paused>false</paused>")
                                 .append("<BitRate><frameRate>").append(frameRate).append("</frameRate></BitRate>")
                                 .append("<resolution><width>").append(width).append("</width><height>").append(height).append("</height></resolution>")
                                 .append("<enableUTC>true</enableUTC>")
                                 .append("</retrievalStreamParameters>")
                                 .toString();

    }
    else if (playbackParams.getPlaybackType() == BPlaybackTypeEnum.pause)
    {
      // Pause sends only the source, PLAYBACK and paused true. It also stops the destination's
      // decoder while the request is still being built, before any stream is started.
      request = new StringBuffer("<retrievalStreamParameters><videoSource>").append(id.getCameraId()).append("</videoSource>")
                                 .append("<retrievalType>PLAYBACK</retrievalType>")
                                 .append("<paused>true</paused>")
                                 .toString();

      request = new StringBuffer().append(request).append("</retrievalStreamParameters>").toString();
      videoDestination.getVideoDecoder().stopDecoding(null);
    }
    else if (playbackParams.getPlaybackType() == BPlaybackTypeEnum.play)
    {
      // The start time is the time index made in UTC and formatted to minutes, followed by a
      // colon. Seconds are appended separately so they always take two digits: second 7 becomes
      // :07 and second 42 becomes :42.
      request = new StringBuffer("<retrievalStreamParameters><videoSource>").append(id.getCameraId()).append("</videoSource>")
                                 .append("<startTime>").append(TimeFormat.format(BAbsTime.make(playbackParams.getTimeIndex(), BTimeZone.UTC),
                                                                              "YYYY-MM-DDTHH:mm")).append(':').toString();

      if (playbackParams.getTimeIndex().getSecond() < 10)
        request = new StringBuffer().append(request).append('0').append(playbackParams.getTimeIndex().getSecond())
                                    .toString();
      else
        request = new StringBuffer().append(request).append(playbackParams.getTimeIndex().getSecond())
                                    .toString();

      // Normal playback runs at speed 1/1 and, unlike the live request, adds disableDST next to
      // enableUTC.
      request = new StringBuffer().append(request).append("</startTime>")
                                  .append("<paused>false</paused>")
                                  .append("<playbackSpeed><enumerator>1</enumerator><denominator>1</denominator></playbackSpeed>")
                                  .append("<retrievalType>PLAYBACK</retrievalType>")
                                  .append("<BitRate><frameRate>").append(frameRate).append("</frameRate></BitRate>")
                                  .append("<resolution><width>").append(width).append("</width><height>").append(height).append("</height></resolution>")
              .append("<enableUTC>true</enableUTC><disableDST>true</disableDST>").toString();
      request = new StringBuffer().append(request).append("</retrievalStreamParameters>").toString();

    }
    else if (playbackParams.getPlaybackType() == BPlaybackTypeEnum.slowFwd)
    {
      request = new StringBuffer("<retrievalStreamParameters><videoSource>").append(id.getCameraId()).append("</videoSource>")
                                 .append("<startTime>").append(TimeFormat.format(BAbsTime.make(playbackParams.getTimeIndex(), BTimeZone.UTC),
                                                                              "YYYY-MM-DDTHH:mm")).append(':').toString();

      if (playbackParams.getTimeIndex().getSecond() < 10)
        request = new StringBuffer().append(request).append('0').append(playbackParams.getTimeIndex().getSecond())
                                    .toString();
      else
        request = new StringBuffer().append(request).append(playbackParams.getTimeIndex().getSecond())
                                    .toString();

      request = new StringBuffer().append(request).append("</startTime>").append("<paused>false</paused>").toString();

      // Slow forward keeps the enumerator at 1 and slows playback through the denominator.
      request = new StringBuffer().append(request).append("<playbackSpeed><enumerator>1</enumerator>").toString();

      // When minFwdDenom is positive and the speed ordinal lies in 1..minFwdDenom, the denominator
      // is minFwdDenom divided by the ordinal with integer division. For example, with minFwdDenom
      // 8, ordinal 2 gives 1/4 and ordinal 3 gives 1/2. An ordinal of 0 takes the else branch, so
      // the division never divides by zero.
      if (minFwdDenom > 0 && playbackParams.getPlaybackSpeed().getOrdinal() > 0 &&
          playbackParams.getPlaybackSpeed().getOrdinal() <= minFwdDenom)
        request = new StringBuffer().append(request).append("<denominator>").append(minFwdDenom / (playbackParams.getPlaybackSpeed().getOrdinal())).append
                  ("</denominator>").toString();
      else
        request = new StringBuffer().append(request).append("<denominator>8</denominator>").toString();

      request = new StringBuffer().append(request).append("</playbackSpeed>").toString();
      request = new StringBuffer().append(request)
                                  .append("<retrievalType>PLAYBACK</retrievalType>")
                                  .append("<BitRate><frameRate>").append(frameRate).append("</frameRate></BitRate>")
                                  .append("<resolution><width>").append(width).append("</width><height>").append(height).append("</height></resolution>")
              .append("<enableUTC>true</enableUTC><disableDST>true</disableDST>").toString();
      request = new StringBuffer().append(request).append("</retrievalStreamParameters>").toString();
    }
    else if (playbackParams.getPlaybackType() == BPlaybackTypeEnum.fastFwd)
    {
      request = new StringBuffer("<retrievalStreamParameters><videoSource>").append(id.getCameraId()).append("</videoSource>")
                                 .append("<startTime>").append(TimeFormat.format(BAbsTime.make(playbackParams.getTimeIndex(), BTimeZone.UTC),
                                                                              "YYYY-MM-DDTHH:mm")).append(':').toString();

      if (playbackParams.getTimeIndex().getSecond() < 10)
        request = new StringBuffer().append(request).append('0').append(playbackParams.getTimeIndex().getSecond())
                                    .toString();
      else
        request = new StringBuffer().append(request).append(playbackParams.getTimeIndex().getSecond())
                                    .toString();

      request = new StringBuffer().append(request).append("</startTime>").append("<paused>false</paused>").toString();

      // Fast forward keeps the denominator at 1 and speeds up playback through the enumerator.
      request = new StringBuffer().append(request).append("<playbackSpeed>").toString();

      // The enumerator is twice the speed ordinal, for example ordinal 3 gives 6/1. This applies
      // only when both camera limits are positive and the ordinal is in 1..maxFwdEnum; otherwise
      // the speed is 1/1. minFwdEnum is only checked to be positive.
      if (maxFwdEnum > 0 && minFwdEnum > 0 && playbackParams.getPlaybackSpeed().getOrdinal() > 0 &&
          playbackParams.getPlaybackSpeed().getOrdinal() <= maxFwdEnum)
        request = new StringBuffer().append(request).append("<enumerator>").append(2 * (playbackParams.getPlaybackSpeed().getOrdinal())).
                append("</enumerator>").toString();
      else
        request = new StringBuffer().append(request).append("<enumerator>1</enumerator>").toString();

      request = new StringBuffer().append(request).append("<denominator>1</denominator></playbackSpeed>").toString();

      request = new StringBuffer().append(request)
                                  .append("<retrievalType>PLAYBACK</retrievalType>")
                                  .append("<BitRate><frameRate>").append(frameRate).append("</frameRate></BitRate>")
                                  .append("<resolution><width>").append(width).append("</width><height>").append(height).append("</height></resolution>")
              .append("<enableUTC>true</enableUTC><disableDST>true</disableDST>").toString();
      request = new StringBuffer().append(request).append("</retrievalStreamParameters>").toString();

    }
    // A playback type not handled above leaves the empty string, and makeVideoStream still passes
    // that to startNativeStreaming.
    return request;
  }

  /**
   * Synchronized on this object so that wait below may be called; the wait releases this monitor
   * while it sleeps.
   */
  public synchronized IVideoStream makeVideoStream()
  {

    inputStream = new VideoStream(camera, (RapidEyeDecoder)videoDestination.getVideoDecoder());
    // The native stream starts before the timing check, so the two-second spacing delays only the
    // return to the caller, not this start.
    inputStream.startNativeStreaming(getRequestMessage());

    // the native stream did not start
    if (inputStream.theNativeCameraId < 0)
    {
      throw new BajaRuntimeException("Error creating video stream"
      );
    }

    IVideoStream vs = new IVideoStream()
    {

      // Locks the anonymous stream object, not this util. A null, already closed or never-started
      // stream only has its reference dropped; otherwise the VideoStream is closed and its closed
      // state is copied to the outer closed field.
      public final synchronized void closeVideoStream()
        throws IOException
      {
        if (inputStream == null || inputStream.closed || inputStream.theNativeCameraId < 0)
        {
          inputStream = null;
          return;
        }
        inputStream.closeStream();
        closed = inputStream.closed;
        inputStream = null;
      }

      public final InputStream getInputStream()
      {
        // Returns null once the stream has been closed, because closeVideoStream clears
        // inputStream.
        return inputStream;
      }

      public final BPlaybackParams getPlaybackParams()
      {
        return playbackParams;
      }

    };

    long currentTicks = Clock.ticks();

    // keep at least two seconds between stream starts
    if (currentTicks - ticks < 2000)
    {
      try
      {
        // Waits out the rest of the two seconds. For example, a last start at 10000 ticks and a
        // current value of 10500 gives a wait of 1500. A notify or interrupt can end the wait
        // early, and any exception is ignored.
        wait(2000 - (currentTicks - ticks));
      }
      catch (Exception ex)
      {
      }
    }

    // notifyAll must hold the camera's monitor. It wakes threads waiting on the camera once this
    // stream has been created.
    synchronized (camera)
    {
      camera.notifyAll();
    }

    // Recorded after the wait, so the next start is measured from the moment this call finished.
    ticks = Clock.ticks();

    return vs;

  }

  private final void initialize()
  {
    closed = false;
    theNativeCameraId = -1;
    inputStream = null;
    syncObject = new Object();
  }

  public RapidEyeCameraStreamUtil(BRapidEyeCamera camera, BPlaybackParams playbackParams , BRapidEyeDvr dvr,
                                  IVideoDestination videoDestination)
  {
    // Resets state before the fields are assigned; theNativeCameraId starts at -1 and closed at
    // false.
    initialize();
    this.camera = camera;
    this.playbackParams = playbackParams;
    this.dvr = dvr;
    this.videoDestination = videoDestination;
  }

}
