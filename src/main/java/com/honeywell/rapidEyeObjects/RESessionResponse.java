/*
 * Decodes a session response from a byte buffer into public fields. reset restores the defaults
 * and must leave member_rights at 11 bytes, because fromBuffer reads exactly 11 bytes into that
 * existing array.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

public class RESessionResponse extends REObject {


  public int rc;
  public String proxy_name;
  public String proxy_addr;
  public int proxy_port;
  public int proxy_key;
  public String dau_serial_num;
  public int dau_version;
  public byte[] member_rights;

  public RESessionResponse() {
    reset();
  }

  public void reset() {
    rc = 0;
    proxy_name = "";
    proxy_addr = "";
    proxy_port = 0;
    proxy_key = 0;
    dau_serial_num = "";
    dau_version = 0;
    member_rights = new byte[] {1,1,1,1,1,1,1,1,1,1,1};
  }

  public void fromBuffer(ByteBuffer buf) throws IOException {

    new RECommHeader(buf, rsp_session, ait_session_rsp_v2);

    get_ait_object_v0(buf);

    rc = buf.readInt();

    proxy_name = get_ait_string_v0(buf);
    proxy_addr = get_ait_string_v0(buf);
    proxy_port = buf.readInt();
    proxy_key = buf.readInt();
    dau_serial_num = get_ait_string_v0(buf);
    dau_version = buf.readInt();
    // Skips four bytes between the version and the rights object without interpreting them.
    buf.seek(buf.getPosition()+4);
    get_ait_object_v0(buf);
    buf.read(member_rights, 0, 11);

    // Consumes one trailing byte after the rights.
    buf.read();
  }

}
