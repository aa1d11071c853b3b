/*
 * Builds a session request with fixed proxy, member and version fields plus the caller's user name
 * and password, encodes it, and writes it to the stream. The reply is then handed to
 * modifyResponse, which rewraps its raw buffer as a RapidEyeSessionResponse.
 */
package com.tridium.nrapidEye.messages.req.alarm;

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
 * Opens an alarm session; the fields differ from the event and live session requests only in
 * session_type eAlarmOperatorSession and session_ver 3.
 */
public class RapidEyeAlarmSessionRequest
    extends RapidEyeReq
{
    public boolean toOutputStream(OutputStream out){
        RESessionRequest req = new RESessionRequest();
        req.proxy_name = "";
        req.proxy_addr = "";
        req.proxy_port = 1000;
        req.session_type = REObject.eAlarmOperatorSession;
        req.session_ver = 3;
        // The credentials come from the values given to the constructor through super.
        req.user = this.getUserName();
        req.member_name = "All Access";
        req.member_pswd = this.getPassword();
        req.member_rights = new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
        req.member_type = 0;
        req.dau_serial_num = "";
        req.dau_version = 4;
        req.site_name = "";
        ByteBuffer bb = new ByteBuffer();
        req.toBuffer(bb);
        try{
            out.write(bb.getBytes(), 0, bb.getLength());
            out.flush();
        }catch(Exception e){e.printStackTrace();}

        // Returns false on every path, including when the write fails.
        return false;
    }

    @Override
    public NMessage modifyResponse(NMessage response)
    {
        // The cast assumes the transport delivers a RapidEyeRsp, and a different response type
        // throws ClassCastException. Wrapping its buffer gives callers a parsed session reply
        // instead of raw bytes.
        return new RapidEyeSessionResponse(((RapidEyeRsp)response).bb);
    }

    public RapidEyeAlarmSessionRequest(String user, BPassword password) {
        super(user, password);
    }

}
