// Stand-in for the host's remote video source: it gives the local source behind it.
package com.tridium.videoDriver.camera;

import com.tridium.videoDriver.videoStream.BIVideoSource;

public interface BIRemoteVideoSource
{
  BIVideoSource getVideoSource();
}
