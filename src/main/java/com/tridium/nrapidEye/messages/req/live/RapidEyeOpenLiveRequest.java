/*
 * Sends an open-stream request encoded by REOpenStreamRequest. Its modifyResponse returns the
 * reply unchanged. Write errors are printed, and false is returned on every path.
 */
package com.tridium.nrapidEye.messages.req.live;

import com.honeywell.rapidEyeObjects.REOpenStreamRequest;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.messages.RapidEyeReq;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.security.BPassword;

public class RapidEyeOpenLiveRequest
    extends RapidEyeReq {
    public boolean toOutputStream(OutputStream out){
        ByteBuffer bb = new ByteBuffer();
        REOpenStreamRequest req = new REOpenStreamRequest();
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
        // The reply is passed back as received, with no parsing wrapper.
        return response;
    }
    public RapidEyeOpenLiveRequest(String user, BPassword password) {
        super(user, password);
    }
}
