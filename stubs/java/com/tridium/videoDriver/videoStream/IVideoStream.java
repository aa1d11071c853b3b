// Stand-in for the host's video stream handed to a player.
package com.tridium.videoDriver.videoStream;

import java.io.IOException;
import java.io.InputStream;

public interface IVideoStream
{
  void closeVideoStream() throws IOException;

  InputStream getInputStream();

  BPlaybackParams getPlaybackParams();
}
