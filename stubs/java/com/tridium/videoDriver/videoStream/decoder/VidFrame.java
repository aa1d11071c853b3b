// Stand-in for the host's decoded frame: its raw bytes, time and image.
package com.tridium.videoDriver.videoStream.decoder;

import javax.baja.gx.BImage;
import javax.baja.sys.BAbsTime;

public class VidFrame
{
  public Object rawData;
  public BAbsTime timeIndex;
  public BImage image;
}
