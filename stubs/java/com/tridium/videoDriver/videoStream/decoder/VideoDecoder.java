// Stand-in for the host's decoder base: the decode loop of a player, reading and decoding frames
// until it is stopped or no longer viewed, then closing the stream.
package com.tridium.videoDriver.videoStream.decoder;

import java.util.function.Consumer;

import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.WaitForStopDecoding;

import javax.baja.gx.BImage;
import javax.baja.sys.BRelTime;

public abstract class VideoDecoder
  implements IVideoDecoder
{
  public static final BImage DISCONNECTED_IMAGE = BImage.make(1, 1);

  public void init(BIVideoSource source, BIVideoPlayer player, BRelTime advance, IVideoSession session)
  {
    this.videoSource = source;
    this.videoPlayer = player;
  }

  public BIVideoPlayer getVideoPlayer() { return videoPlayer; }

  /** The stream the player received. */
  public void setVideoStream(IVideoStream stream) { videoStream = stream; }

  public abstract void readFrameData(VidFrame frame) throws Exception;

  public abstract void decodeFrame(VidFrame frame) throws Exception;

  /** Decodes until stopped or no longer viewed, handing each decoded frame on, then closes. */
  public void decode(Consumer<VidFrame> frames) throws Exception
  {
    try
    {
      while (!requestToStop && isStillBeingViewed())
      {
        VidFrame frame = new VidFrame();
        readFrameData(frame);
        if (requestToStop) break;
        decodeFrame(frame);
        if (frame.image != null) frames.accept(frame);
      }
    }
    finally
    {
      closeStream();
    }
  }

  public synchronized void stopDecoding(WaitForStopDecoding wait) { requestToStop = true; }

  public boolean isStillBeingViewed() { return !requestToStop; }

  protected void closeStream()
  {
    try
    {
      if (videoStream != null) videoStream.closeVideoStream();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    videoStream = null;
  }

  protected BIVideoSource videoSource;
  protected IVideoStream videoStream;
  protected volatile boolean requestToStop;
  private BIVideoPlayer videoPlayer;
}
