/*
 * Builds the sensor list request, a header for req_sensors with zero body length and class id 0;
 * RESensorResponse reads the reply.
 */
package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

public class RESensorRequest extends REObject {

	public int linearSize() {
		int linear_size = 0;
		return linear_size;
	}

	public void toBuffer(ByteBuffer buffer) {
		RECommHeader header = new RECommHeader(req_sensors, linearSize(), 0);
		header.toBuffer(buffer);
	}

}
