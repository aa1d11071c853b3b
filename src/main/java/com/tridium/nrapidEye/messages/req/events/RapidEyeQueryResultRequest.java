/*
 * Sends a request for event query results, encoded by REEventQueryResultRequest with both numeric
 * arguments set to 0. Credentials come from the DVR. No modifyResponse override exists here, so
 * the base class handling applies.
 */
package com.tridium.nrapidEye.messages.req.events;

import com.honeywell.rapidEyeObjects.REEventQueryResultRequest;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.messages.RapidEyeReq;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyeQueryResultRequest
    extends RapidEyeReq{

    public boolean toOutputStream(OutputStream out){
        try{
            REEventQueryResultRequest query = new REEventQueryResultRequest();
            ByteBuffer bb = new ByteBuffer();
            // The two zero arguments are passed through to the encoder unchanged.
            query.toBuffer(bb, 0, 0);
            out.write(bb.getBytes(), 0, bb.getLength());
            out.flush();
        }catch(Exception e){e.printStackTrace();}

        return false;
    }

    public RapidEyeQueryResultRequest(BRapidEyeDvr dvr) {
        super(dvr.getRapidEyeUserName(), dvr.getRapidEyePassword());
    }
}
