/*
 * Encodes an alarm response for a list of sensors into a buffer at construction. toOutputStream
 * writes that buffer straight to the stream and flushes it. Write errors are printed rather than
 * thrown, and the method returns false either way.
 */
package com.tridium.nrapidEye.messages.req.alarm;

import com.honeywell.rapidEyeObjects.REAlarmResponse;
import com.tridium.nrapidEye.messages.RapidEyeReq;

import java.io.OutputStream;
import java.util.Vector;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyeAlarmResponse
        extends RapidEyeReq {

    ByteBuffer bb;

    public boolean toOutputStream(OutputStream out){
        try{
            // Writes only the first getLength() bytes of the backing array.
            out.write(bb.getBytes(), 0, bb.getLength());
            out.flush();
        }catch(Exception e){e.printStackTrace();}
        return false;
    }

    private void initFields() {
        bb = new ByteBuffer();
    }

    public RapidEyeAlarmResponse(Vector sensorList){
        initFields();
        REAlarmResponse resp = new REAlarmResponse();
        resp.toBuffer(bb, sensorList);
    }
}
