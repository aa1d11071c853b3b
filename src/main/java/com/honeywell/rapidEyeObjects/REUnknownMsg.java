/*
 * Skips a message the caller does not parse. It rewinds the buffer, switches it to little-endian
 * and reads the id and length, then drops the payload only for three known ids and throws for any
 * other id.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

public class REUnknownMsg extends REObject {

  public REUnknownMsg() {

  }

  public void consume(ByteBuffer buf) throws IOException {

    buf.setBigEndian(false);

    buf.seek(0);

    int msg = buf.readInt();
    int msglen = buf.readInt();

    buf.readInt();

    switch(msg) {
    case cmd_boost_status :
    case cmd_ptz_capabilities :
    case cmd_ptz_names : {
      buf.seek(buf.getPosition()+msglen);
      break;
    }
    default :
      throw new IOException("unknown message id");
    }
  }

}
