// Stand-in for the host's video recorder device: its address and id are the subclass's
// "address" and "videoDeviceId" slots.
package com.tridium.nvideo.dvr;

import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.nvideo.VideoDevice;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.sys.Property;
import javax.baja.sys.Type;

public abstract class BVideoDvr
  extends VideoDevice
{
  public static final Property multistreamPreferences = newProperty(0, "", null);

  public BAddress getAddress() { return (BAddress)get("address"); }

  public void setAddress(BAddress v) { set((Property)getSlot("address"), v, null); }

  public abstract Type getVideoCameraType();

  protected abstract Type getMultistreamVideoStreamRequestType();

  public abstract boolean supportsMultistream();

  public abstract void initPlaybackParams(BPlaybackParams params, IVideoSession session);

  public abstract IVideoDecoder makeVideoDecoder(BPlaybackParams params);

  public abstract void streamToDestination(BPlaybackParams params, IVideoDestination dest);

  public void videoDvrStarted() throws Exception {}

  public void started() throws Exception { videoDvrStarted(); }
}
