// Stand-in for the host's video camera: a video source with PTZ support.
package com.tridium.nvideo.camera;

import com.tridium.nvideo.VideoDevice;
import com.tridium.videoDriver.videoStream.BIVideoSource;

import javax.baja.sys.Property;

public abstract class BVideoCamera
  extends VideoDevice
  implements BIVideoSource
{
  public static final Property ptzSupport = newProperty(0, false, null);

  public boolean getPtzSupport() { return getBoolean(ptzSupport); }

  public void setPtzSupport(boolean v) { setBoolean(ptzSupport, v, null); }

  public void videoCameraStarted() throws Exception {}

  public void started() throws Exception { videoCameraStarted(); }
}
