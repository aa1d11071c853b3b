/*
 * Holds one received video frame: its bytes, width, height, timestamp and a device id. All fields
 * are public, and the byte array is held by reference rather than copied.
 */
package com.tridium.nrapidEye.point;

import javax.baja.sys.BSimple;
import javax.baja.sys.BString;

/**
 * VideoNetReceiveFrame.
 */
public class VideoNetReceiveFrame
{

  //////////////////////////////////////////////////////////////////
  // Lifecycle
  //////////////////////////////////////////////////////////////////
    
  public VideoNetReceiveFrame(byte[] d, int w, int h, long l)
  {
      // Defaults are set first so the arguments override them. deviceId is not an argument and
      // stays -1.
      initFields();
      data = d;
      width = w;
      height = h;
      timest = l;
  }
  public VideoNetReceiveFrame()
  {
      initFields();
  }
  public void write(byte[] b)
  {
      data = b;
  }
  public int getFrameSize()
  {
      // After the no-argument constructor, data is null until write is called.
      return data.length;
  }
  public byte[] getFrameBytes()
  {
      return data;
  }
  
  public Object getFrameCopy()
  {
      // The new frame shares this frame's byte array, and its deviceId goes back to -1.
      return new VideoNetReceiveFrame(data, width, height, timest);
  }
  
  public BSimple getFrameTag()
  {
      return BString.DEFAULT;
  }
  
  public byte[] data;
  public int deviceId;
  public int width;
  public int height;
  public long timest;   

  private final void initFields()
  {
      deviceId = -1;
      width = 0;
      height = 0;
  }
}
