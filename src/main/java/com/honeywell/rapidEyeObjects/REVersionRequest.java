/*
 * Writes a bare req_version header with no body to ask the unit for its version.
 */
package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

public class REVersionRequest extends REObject {


  public REVersionRequest() {
  }

 public void toBuffer(ByteBuffer buf)
  {
    RECommHeader header = new RECommHeader(req_version);

    header.toBuffer(buf);
  }

}
