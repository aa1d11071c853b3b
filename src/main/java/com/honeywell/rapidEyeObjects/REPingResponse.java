/*
 * Reads a ping response by passing the buffer and rsp_ping to the header constructor; no body
 * fields are read.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

public class REPingResponse extends REObject {

	public REPingResponse() {
	}

	public void fromBuffer(ByteBuffer buffer) throws IOException {
		RECommHeader header = new RECommHeader(buffer,rsp_ping);
	}
}
