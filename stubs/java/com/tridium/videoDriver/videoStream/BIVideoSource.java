// Stand-in for the host's video source interface.
package com.tridium.videoDriver.videoStream;

import javax.baja.sys.Type;

public interface BIVideoSource
{
  Type getType();
}
