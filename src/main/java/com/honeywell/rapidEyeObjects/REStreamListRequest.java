/*
 * Writes a header-only config request with a payload length of zero; REStreamListResponse parses
 * the matching rsp_config reply.
 */
package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

public class REStreamListRequest extends REObject {

  public REStreamListRequest() {
  }

  public int linearSize() { return 0; }

  public void toBuffer(ByteBuffer buf)
  {
    RECommHeader header = new RECommHeader(req_config, linearSize(), 0);

    header.toBuffer(buf);
  }

}
