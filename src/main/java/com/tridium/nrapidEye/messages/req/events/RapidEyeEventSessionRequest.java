/*
 * Opens the event search session. It sends a session request with the same fixed fields as the
 * other session requests, using session version 3 and the caller's credentials. The reply is
 * turned into a RapidEyeSessionResponse by modifyResponse. Failures while writing are printed, and
 * false is returned on every path.
 */
package com.tridium.nrapidEye.messages.req.events;

import com.honeywell.rapidEyeObjects.REObject;
import com.honeywell.rapidEyeObjects.RESessionRequest;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.nrapidEye.messages.RapidEyeRsp;
import com.tridium.nrapidEye.messages.rsp.RapidEyeSessionResponse;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.security.BPassword;

/**
 * Event session request; the same as the alarm session request except that session_type is
 * eEventSearchSessionV2.
 */
public class RapidEyeEventSessionRequest
    extends RapidEyeReq
{
    public boolean toOutputStream(OutputStream out){
        RESessionRequest req = new RESessionRequest();
        req.proxy_name = "";
        req.proxy_addr = "";
        req.proxy_port = 1000;
        req.session_type = REObject.eEventSearchSessionV2;
        req.session_ver = 3;
        req.user = this.getUserName();
        req.member_name = "All Access";
        req.member_pswd = this.getPassword();
        req.member_rights = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
        req.member_type = 0;
        req.dau_serial_num = "";
        req.dau_version = 4;
        req.site_name = "";
        // The buffer is local, so each call encodes a fresh request.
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
        // Only the reply's raw buffer is kept. A reply that is not a RapidEyeRsp makes this cast
        // throw.
        return new RapidEyeSessionResponse(((RapidEyeRsp)response).bb);
    }

    public RapidEyeEventSessionRequest(String user, BPassword password) {
        super(user, password);
    }

}
