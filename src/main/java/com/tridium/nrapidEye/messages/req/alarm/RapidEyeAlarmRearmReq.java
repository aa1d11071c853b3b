/*
 * Encodes an alarm rearm command for a list of sensors once, when the object is built, and writes
 * those bytes to a stream on request. The constructor creates the buffer and has REAlarmRearmCmd
 * fill it. toOutputStream copies the buffer into an exact-size array, then writes and flushes it.
 */
package com.tridium.nrapidEye.messages.req.alarm;

import com.honeywell.rapidEyeObjects.REAlarmRearmCmd;
import com.tridium.nrapidEye.messages.RapidEyeReq;

import java.io.OutputStream;
import java.util.Vector;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyeAlarmRearmReq
        extends RapidEyeReq {

    ByteBuffer rearmMessage;

    public boolean toOutputStream(OutputStream out){
        byte[] message = new byte[rearmMessage.getLength()];
        try {
            // Copies exactly getLength() bytes, so the array matches the encoded message.
            rearmMessage.readFully(message, 0, rearmMessage.getLength());
        }catch(Exception e){}
        try{
            out.write(message);
            out.flush();
        }catch(Exception e){e.printStackTrace();}
        // Returns false on every path, whether or not the write succeeded.
        return false;
    }

    private void initFields() {
        rearmMessage = new ByteBuffer();
    }

    public RapidEyeAlarmRearmReq(Vector sensorList){
        initFields();
        REAlarmRearmCmd rearm = new REAlarmRearmCmd();
        rearm.toBuffer(rearmMessage, sensorList);
    }
}
