/*
 * Pings a DVR by writing a serialized REVersionRequest on the link and keeping the decoded reply.
 * When the matching reply arrives, modifyResponse wraps its buffer in a RapidEyeDvrPingResponse
 * and stores it, so getResponse stays null until a reply has been processed. Unlike the discover
 * request, all four auto-write flags return true.
 */
package com.tridium.nrapidEye.messages.req;

import com.honeywell.rapidEyeObjects.REVersionRequest;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.nrapidEye.messages.RapidEyeRsp;
import com.tridium.nrapidEye.messages.rsp.RapidEyeDvrPingResponse;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

/**
 * This class represents a version request used to ping a specific
 * RapidEyeDvr.
 */
public class RapidEyeDvrPingRequest
  extends RapidEyeReq

{

  public RapidEyeDvrPingResponse response;

  BRapidEyeDvr dvr;

  public boolean toOutputStream(OutputStream out)
  {
    REVersionRequest versionRequest = new REVersionRequest();
    ByteBuffer bb = new ByteBuffer();
    versionRequest.toBuffer(bb);
    try
    {
      // Writes only the encoded length of the buffer. A write error is printed and not rethrown.
      out.write(bb.getBytes(),0,bb.getLength());
      out.flush();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return false;
  }

  public NMessage modifyResponse(NMessage im)
  {
    // Relies on the factory handing over a RapidEyeRsp for response ids. The same object is both
    // stored for getResponse and returned to the caller.
    response = new RapidEyeDvrPingResponse(((RapidEyeRsp)im).bb);
    return response;
  }

  public RapidEyeDvrPingResponse getResponse()
  {
    return response;
  }

  public boolean getAutoWriteFailOnError()
  {
    return true;
  }

  public boolean getAutoWriteFailOnTimeout()
  {
    return true;
  }

  public boolean getAutoWriteOk()
  {
    return true;
  }

  public boolean getAutoWriteOkLate()
  {
    return true;
  }

  private final void initialize()
  {
    // Starts with no reply, so getResponse reports null until this request is answered.
    response = null;
  }

  public RapidEyeDvrPingRequest(BRapidEyeDvr dvr)
  {
    initialize();
    this.dvr = dvr;
  }

}
