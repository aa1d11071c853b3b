/*
 * Holds the raw bytes of a device reply. RapidEyeMessageFactory builds one whenever the link
 * message's id is a response id, and the request classes unwrap its buffer in their
 * modifyResponse.
 */
package com.tridium.nrapidEye.messages;

import com.tridium.ndriver.comm.NMessage;

import java.io.InputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BajaRuntimeException;

/**
 * A response received by the RapidEye system.
 */
public class RapidEyeRsp
  extends NMessage
{

  public ByteBuffer bb;

  public void fromInputStream(InputStream io)
    throws Exception
  {
    // A reply is only ever built from a buffer already framed by RapidEyeTcpLinkMessage, so
    // parsing from a stream is not supported and always throws.
    throw new BajaRuntimeException("fromInputStream is not implemented");
  }

  public Object getTag()
  {
    // Shares the request tag so replies can be paired with RapidEyeReq requests.
    return RapidEyeReq.rapidEyeTag;
  }

  public int validateResponse(NMessage inMessage)
    throws Exception
  {
    return 2;
  }

  public boolean isResponse()
  {
    return true;
  }

  public RapidEyeRsp(ByteBuffer bb)
  {
    this.bb = bb;
  }

}
