/*
 * Requests the sensor list by writing an encoded RESensorRequest. The reply goes through
 * modifyResponse, which wraps its raw buffer as a RapidEyeSensorsResponse for parsing. The
 * credentials are passed to the base class.
 */
package com.tridium.nrapidEye.messages.req.events;

import com.honeywell.rapidEyeObjects.RESensorRequest;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.nrapidEye.messages.RapidEyeRsp;
import com.tridium.nrapidEye.messages.rsp.RapidEyeSensorsResponse;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.security.BPassword;

public class RapidEyeSensorsRequest
    extends RapidEyeReq
{
    public boolean toOutputStream(OutputStream out){
        // No fields are set on the request before encoding, so each call sends the same bytes.
        RESensorRequest req = new RESensorRequest();

        ByteBuffer bb = new ByteBuffer();
        req.toBuffer(bb);
        try{
            out.write(bb.getBytes(), 0, bb.getLength());
            out.flush();
        }catch(Exception e){e.printStackTrace();}

        return false;
    }

    @Override
    public NMessage modifyResponse(NMessage response)
    {
        // Casts to RapidEyeRsp to reach its buffer, so any other response type throws.
        return new RapidEyeSensorsResponse(((RapidEyeRsp)response).bb);
    }

    public RapidEyeSensorsRequest(String user, BPassword password) {
        super(user, password);
    }

}
