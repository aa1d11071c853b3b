/*
 * Asks the DVR for events from the given sensors between two times. The constructor takes the
 * credentials from the DVR and keeps the sensor list and time range. toOutputStream converts both
 * times to whole seconds, encodes the query with REEventQueryRequest, then writes and flushes it.
 */
package com.tridium.nrapidEye.messages.req.events;

import com.honeywell.rapidEyeObjects.REDateTime;
import com.honeywell.rapidEyeObjects.REEventQueryRequest;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.messages.RapidEyeReq;

import java.io.OutputStream;
import java.util.Vector;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;

public class RapidEyeEventListRefreshRequest
    extends RapidEyeReq {

    Vector sensors;
    BAbsTime fromTime, toTime;

    public boolean toOutputStream(OutputStream out){
        ByteBuffer bb = new ByteBuffer();
        // Integer division drops the milliseconds, so 1,500 ms becomes 1 second. Both times must
        // be non-null when the query is sent.
        REDateTime fromSeconds = new REDateTime(fromTime.getMillis() / 1000, 0);
        REDateTime toSeconds = new REDateTime(toTime.getMillis() / 1000, 0);
        REEventQueryRequest query = new REEventQueryRequest();
        query.toBuffer(bb, sensors, fromSeconds, toSeconds);
        try{
            out.write(bb.getBytes(), 0, bb.getLength());
            out.flush();
        }catch(Exception e){e.printStackTrace();}
        return false;
    }

    public RapidEyeEventListRefreshRequest(BRapidEyeDvr dvr, Vector sensors, BAbsTime from, BAbsTime to) {
        super(dvr.getRapidEyeUserName(), dvr.getRapidEyePassword());
        this.sensors = sensors;
        fromTime = from;
        toTime = to;
    }

}
