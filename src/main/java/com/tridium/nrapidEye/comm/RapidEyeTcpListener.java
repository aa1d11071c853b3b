/*
 * Handles unsolicited alarm messages from a RapidEye DVR while the DVR's alarm session is active.
 * Each message is decoded into alarms against the session's cached sensors, then a response and a
 * rearm request are sent back through that session before any alarm is applied. Alarms from camera
 * or digital-input sensors are routed to the matching camera, whose boolean event points receive a
 * BVideoEvent when their proxy event ID matches. Alarms from any other sensor, or from a sensor
 * with no configured camera, are added to the DVR's alarm source info instead.
 */
package com.tridium.nrapidEye.comm;

import com.honeywell.rapidEyeObjects.REAlarm;
import com.honeywell.rapidEyeObjects.REAlarmRequest;
import com.tridium.ndriver.comm.ICommListener;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.BRapidEyeDvrAlarmSourceInfo;
import com.tridium.nrapidEye.events.BRapidEyeEventProxyExt;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeIncoming;
import com.tridium.nrapidEye.messages.req.alarm.RapidEyeAlarmRearmReq;
import com.tridium.nrapidEye.messages.req.alarm.RapidEyeAlarmResponse;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;

import java.util.Iterator;
import java.util.Vector;

import javax.baja.control.BBooleanPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.log.Log;
import javax.baja.sys.BAbsTime;

public class RapidEyeTcpListener
    implements ICommListener
{
  /**
   * The DVR is used to reach its alarm session, its camera folder and its alarm source info.
   */
  BRapidEyeDvr dvr;

  public void receiveMessage(NMessage message)
  {
    RapidEyeIncoming rmsg = (RapidEyeIncoming)message;

    //If this message wasn't something we expected ignore it.
    if (rmsg.messageId != 88)
    {
      return;
    }

    BRapidEyeDvr.AlarmSession alarmSession = dvr.alarmSession;
    // Messages arriving while no session is active are dropped without any reply.
    if (!alarmSession.isActive()) return;

    Vector alarms = null;
    try
    {
      REAlarmRequest req = new REAlarmRequest();

      // Decoding uses the session's cached sensors; a failure here, or in sending either reply,
      // abandons the whole message after printing the stack trace.
      alarms   = req.fromBuffer(rmsg.bb, alarmSession.getCachedSensors());
      RapidEyeAlarmResponse rsp = new RapidEyeAlarmResponse(alarms);
      RapidEyeAlarmRearmReq rearmReq = new RapidEyeAlarmRearmReq(alarms);

      // The response goes out before the rearm request, and both are sent before the alarms are
      // applied locally, so a failure in the point updates below cannot stop the replies.
      alarmSession.sendMessage(rsp);
      alarmSession.sendMessage(rearmReq);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }

    Iterator i = alarms.iterator();
    if(i==null) return;

    while(i.hasNext())
    {
        // Each alarm has its own try block, so an exception on one is logged and the loop
        // continues with the next.
        try
        {
            REAlarm al = (REAlarm)i.next();
            // Two sensor ranges map to cameras: 0x02 to 0x20, and the digital inputs 2000 to 2015.
            if((al.sensor_id <= 0x20 && al.sensor_id >= 0x02 )|| (al.sensor_id >= 2000 && al.sensor_id<=2015))
            {
                // For the first range the camera number is half the sensor ID by integer division,
                // e.g. sensors 0x0A (10) and 0x0B (11) both map to camera 5.
                int cameraId =al.sensor_id / 2;
                if(al.sensor_id >= 2000 && al.sensor_id <= 2015)//If digital input, than it's rapidEye Interface
                {
                   // Digital input 2000 becomes camera 1 and 2015 becomes camera 16.
                   cameraId =al.sensor_id-1999; //Digital inputs start at 1
                }
                BRapidEyeCamera camera = getCamera(cameraId);

                if(camera != null)
                {
                    BPointDeviceExt ext = camera.getEvents();

                    BBooleanPoint[] booleans =
                    (BBooleanPoint[]) ext.getChildren(BBooleanPoint.class);
                    // A camera with no boolean event points skips this alarm; continue moves on to
                    // the next alarm.
                    if(booleans == null || booleans.length == 0) continue;

                    for(int j=0; j<booleans.length; j++)
                    {
                        //rapidEye event ID 
                        //EVEN means alarm start
                        //ODD means alarm stop, matched against the preceding even ID
                        
                        int eventID = (al.event_id %2 ==0) ?al.event_id:al.event_id-1;
                        // An odd stop ID is rounded down to its start ID so both halves match the
                        // same point, e.g. 0x385 and 0x384 both compare as 0x384. The cast assumes
                        // each boolean point has a BRapidEyeEventProxyExt.
                        if(eventID == ((BRapidEyeEventProxyExt)booleans[j].getProxyExt()).getPointId().getEventId())
                        {
                             
                            BVideoEvent vEvent = BVideoEvent.makeNormalEvent();
                            vEvent.setEventType(BVideoEventTypesEnum.customEvent);
                            
                           //rapidEye event ID 
                           //EVEN means alarm start        
                            if (( al.event_id % 2 ) == 0)
                                vEvent.setIsNormal(false);
                            else
                                vEvent.setIsNormal(true);
                            
                           // These two IDs replace the customEvent type set above; every other ID
                           // stays customEvent, with only the normal flag telling start from stop.
                           if(al.event_id==0x384)
                           {
                             vEvent.setEventType(BVideoEventTypesEnum.motionStarted);
                           }
                           if(al.event_id==0x385)
                           {
                             vEvent.setEventType(BVideoEventTypesEnum.motionStopped);
                           }    
                           vEvent.setDescription(al.label + "::" + al.event);      
                           // The DVR time is in UTC seconds; multiplying by 1000L converts it to
                           // milliseconds in long arithmetic, so large values do not overflow int.
                           vEvent.setTimestamp(BAbsTime.make(al.date_time.seconds_utc*1000L));                          
                           ((BRapidEyeEventProxyExt)booleans[j].getProxyExt()).readOk(new BVideoEventStatus( vEvent ));
                           if(getLog().isTraceOn())
                           {
                              getLog().trace("Point Found in device " + cameraId +"Event " + eventID + "Coming value " + al.event_id);
                           }
                        }
                    }
                }
                else
                {
                    // A sensor in a camera range with no configured camera is reported with the
                    // same text format as an out-of-range sensor.
                    BRapidEyeDvrAlarmSourceInfo asi = (BRapidEyeDvrAlarmSourceInfo) dvr.getAlarmSourceInfo();
                    asi.addAlarm(al.event + "["+ al.event_id + "] - From " + al.sensor + '[' + al.sensor_id + ']', 0, false);
                }
            }
            else
            {
                BRapidEyeDvrAlarmSourceInfo asi = (BRapidEyeDvrAlarmSourceInfo) dvr.getAlarmSourceInfo();
                asi.addAlarm(al.event + "["+ al.event_id + "] - From " + al.sensor + '[' + al.sensor_id + ']', 0, false);
            }
        }
        catch(Exception e)
        {
            getLog().error("Exception in alarm unsolicitated " + e.getMessage());
        }
    }

  }
   Log getLog() { return Log.getLog("RapidEyeUnsolicited"); }
/* ------------------------------------------------------------------------
 * getCamera(int cameraNum)
 * ------------------------------------------------------------------------ */
  public BRapidEyeCamera getCamera(int cameraNum)
  {
    // Linear search over the DVR's camera children by configured camera ID; the first match is
    // returned, or null when none matches, which the caller turns into a DVR-level alarm.
    BCameraDeviceExt folder = dvr.getCameras();

    BRapidEyeCamera[] cameras = (BRapidEyeCamera[])folder.getChildren(BRapidEyeCamera.class);
    
    for(int i =0; i< cameras.length;i++)
    {
      // The cast assumes every camera's video device ID is a BRapidEyeCameraId.
      if(((BRapidEyeCameraId)cameras[i].getVideoDeviceId()).getCameraId() == cameraNum)
      {
        return cameras[i];
      }
    }

    return null;

  }

  public RapidEyeTcpListener(BRapidEyeDvr dvr)
  {
    this.dvr = dvr;

  }



}
