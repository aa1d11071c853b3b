// Stand-in for the host's video player: shows a decoder's messages.
package com.tridium.videoDriver.ui;

public interface BIVideoPlayer
{
  void setMessage(String msg);
}
