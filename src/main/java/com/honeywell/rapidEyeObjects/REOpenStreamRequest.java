/*
 * Builds the open-stream request, which is only a header for req_open_stream with a zero body
 * length and class id 0.
 */
package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

public class REOpenStreamRequest extends REObject {

    public int linearSize() {
        int linear_size = 0;
        return linear_size;
    }

    public void toBuffer(ByteBuffer buffer) {
        RECommHeader header = new RECommHeader(req_open_stream, linearSize(), 0);
        header.toBuffer(buffer);
    }

}
