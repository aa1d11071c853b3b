/*
 * Opens a live monitoring session. The session version depends on the DVR's product minor version.
 * The parsed reply is stored in the public response field so getResponse can return it after the
 * exchange. Because toOutputStream reads dvr, the constructor must receive a non-null DVR.
 */
package com.tridium.nrapidEye.messages.req.live;

import com.honeywell.rapidEyeObjects.REObject;
import com.honeywell.rapidEyeObjects.RESessionRequest;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.nrapidEye.messages.RapidEyeRsp;
import com.tridium.nrapidEye.messages.rsp.RapidEyeSessionResponse;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.security.BPassword;

public class RapidEyeLiveSessionRequest
    extends RapidEyeReq
{
    public boolean toOutputStream(OutputStream out){
        RESessionRequest req = new RESessionRequest();
        req.proxy_name = "";
        req.proxy_addr = "";
        req.proxy_port = 1000;
        req.session_type = REObject.eMonitorSessionV2;
        
        // DVRs with a product minor version above 9 use session version 7
        int sessionVersion = 5;
        // Only minor versions above 9 get version 7, so minor 10 sends 7 and minor 9 sends 5.
        if( dvr.getProductMinorVersion() > 9 )
        	sessionVersion = 7;
        
        req.session_ver = sessionVersion;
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

        return false;
    }

    @Override
    public NMessage modifyResponse(NMessage response)
    {
        // Keeping the parsed reply lets later callers read it through getResponse. Until a reply
        // arrives, getResponse returns null.
        this.response = new RapidEyeSessionResponse(((RapidEyeRsp)response).bb);
        return this.response;
    }

    BRapidEyeDvr dvr;
    
    public RapidEyeLiveSessionRequest(String user, BPassword password, BRapidEyeDvr dvr) {
        super(user, password);
        // Clears response before dvr is stored.
        initFields();
        this.dvr = dvr;
    }

    private void initFields() {
        response = null;
    }

    public RapidEyeSessionResponse getResponse() {
        return response;
    }

    public RapidEyeSessionResponse response;
}
