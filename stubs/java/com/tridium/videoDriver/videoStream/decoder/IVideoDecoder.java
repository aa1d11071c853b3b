// Stand-in for the host's video decoder interface.
package com.tridium.videoDriver.videoStream.decoder;

import com.tridium.videoDriver.videoStream.WaitForStopDecoding;

public interface IVideoDecoder
{
  void stopDecoding(WaitForStopDecoding wait);
}
