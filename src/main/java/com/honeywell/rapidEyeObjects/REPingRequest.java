/*
 * Writes a ping request: a header with ait_long_v0 as class id, then a 9-byte body of an empty
 * base object and a timeout of 120 seconds.
 */
package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

public class REPingRequest extends REObject {
	int secondsTimeout;

	public REPingRequest() {
		secondsTimeout = 120;
		reset();
	}

	public void reset() {
		secondsTimeout = 120;
	}

	public int linearSize() {
		int linear_size = 0;
		linear_size += size_of_ait_object_v0();
		linear_size += 4;
		return linear_size;
	}

	public void toBuffer(ByteBuffer buffer) {
		RECommHeader header = new RECommHeader(req_ping, linearSize(), ait_long_v0);
		header.toBuffer(buffer);
		put_ait_object_v0(buffer);
		buffer.writeInt(secondsTimeout);
	}

}
