// Stand-in for the host's video destination: the player side, holding its decoder.
package com.tridium.videoDriver.videoStream;

import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

public interface IVideoDestination
{
  IVideoDecoder getVideoDecoder();

  void receiveVideoStream(IVideoStream stream);
}
