/*
 * Asks a DVR for its stream list by writing a serialized REStreamListRequest on the link. When the
 * matching reply arrives, it wraps that reply in a RapidEyeCameraDiscoverResponse and marks itself
 * discovered. isDiscovered starts false and becomes true only inside modifyResponse, so
 * getIsDiscovered tells whether a reply was processed.
 */
package com.tridium.nrapidEye.messages.req;

import com.honeywell.rapidEyeObjects.REStreamListRequest;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.nrapidEye.messages.RapidEyeRsp;
import com.tridium.nrapidEye.messages.rsp.RapidEyeCameraDiscoverResponse;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

/**
 * This class represents a request to discover the cameras connected to a specific
 * RapidEyeDvr.
 */
public class RapidEyeCameraDiscoverRequest
  extends RapidEyeReq
{

  boolean isDiscovered;

  public boolean getIsDiscovered()
  {
    return isDiscovered;
  }

  public void setIsDiscovered(boolean yesNo)
  {
    isDiscovered = yesNo;
  }

  public boolean toOutputStream(OutputStream out)
  {
    REStreamListRequest streamListRequest = new REStreamListRequest();
    ByteBuffer bb = new ByteBuffer();
    streamListRequest.toBuffer(bb);
    try
    {
      // Writes only getLength bytes, the encoded request, rather than the whole backing array. A
      // write failure is printed and not rethrown.
      out.write(bb.getBytes(),0,bb.getLength());
      out.flush();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return false;
  }

  public NMessage modifyResponse(NMessage nm)
  {
    // Set before the reply is wrapped, so the flag is already true when the converted response is
    // handed back.
    setIsDiscovered(true);
    // The cast holds for replies from RapidEyeMessageFactory, which returns a RapidEyeRsp whenever
    // the link message's isResponse is true.
    return new RapidEyeCameraDiscoverResponse(((RapidEyeRsp)nm).bb);
  }

  public boolean getAutoWriteFailOnError()
  {
    return false;
  }

  public boolean getAutoWriteFailOnTimeout()
  {
    return false;
  }

  public boolean getAutoWriteOk()
  {
    return false;
  }

  public boolean getAutoWriteOkLate()
  {
    return false;
  }

  public boolean isGroupable()
  {
    return false;
  }

  public int getMode()
  {
    return 1;
  }

  private final void initialize()
  {
    isDiscovered = false;
  }

  public RapidEyeCameraDiscoverRequest()
  {
    initialize();
  }

}
