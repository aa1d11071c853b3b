/*
 * Decodes a version reply into four ints, which hold -1 until fromBuffer succeeds.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

public class REVersionResponse extends REObject {


  public int[] version;

  public REVersionResponse() {
    version = new int[4];
    reset();
  }

  public void reset() {

    version[0] = version[1] = version[2] = version[3] = -1;
  }

  public void fromBuffer(ByteBuffer buf) throws IOException {

    new RECommHeader(buf, rsp_version, ait_array_v0);

    get_ait_object_v0(buf);

    get_open_object(buf, hvs_ordered);

    // The ordered list must hold exactly four values; any other count throws before version is
    // touched, so the earlier values remain.
    if (buf.readInt() == 4) {
      version[0] = get_ait_long_v0(buf);
      version[1] = get_ait_long_v0(buf);
      version[2] = get_ait_long_v0(buf);
      version[3] = get_ait_long_v0(buf);
    } else {
      throw new IOException();
    }

    get_close_object(buf);
  }

}
