/*
 * Retrieves one camera's recorded events from its parent DVR and hands them to the video event
 * recall framework. doRetrieveEvents finds the enclosing camera and DVR and uses buildSensorsList
 * to keep only the DVR sensors tied to this camera. Over the DVR's eventSession it sends one
 * list-refresh request for a time window, then reads result pages with repeated query-result
 * requests. Each REEvent is converted by toVideoEvent, and the collected array goes to
 * eventListRetrieved. Any exception reports failure through fireRetrieveFailed instead.
 */
package com.tridium.nrapidEye.events;

import com.honeywell.rapidEyeObjects.REEvent;
import com.honeywell.rapidEyeObjects.REEventQueryResultResponse;
import com.honeywell.rapidEyeObjects.RESensor;
import com.honeywell.rapidEyeObjects.RESensors;
import com.tridium.driver.util.DrUtil;
import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeRsp;
import com.tridium.nrapidEye.messages.req.events.RapidEyeEventListRefreshRequest;
import com.tridium.nrapidEye.messages.req.events.RapidEyeQueryResultRequest;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.videoDriver.event.BVideoEventRecall;

import java.util.Iterator;
import java.util.Vector;

import javax.baja.nre.util.Array;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyeVideoEventRecall is a BVideoEventRecall for use with a
 * BRapidEyeCamera.
 */
public class BRapidEyeVideoEventRecall extends BVideoEventRecall
{

  /**
   * Builds a custom, abnormal video event whose description reads "<event> in <label>", stamped
   * with the device's UTC seconds in milliseconds.
   */
  private final BVideoEvent toVideoEvent(final REEvent event)
  {
    final BVideoEvent videoEvent = new BVideoEvent();

    videoEvent.setEventType(BVideoEventTypesEnum.customEvent);
    videoEvent.setDescription(new StringBuffer().append(event.event).
      append(" in ").append(event.label).toString());
    videoEvent.setIsNormal(false);
    // Device seconds become milliseconds, so 1,000 s gives an absolute time of 1,000,000 ms.
    videoEvent.setTimestamp(BAbsTime.make(event.date_time.seconds_utc * 1000));

    return videoEvent;
  }

  /**
   * Keeps a sensor when sensor_id / 2 equals the camera number or sensor_id equals camera + 1999,
   * and its event_id is in the fixed set below. Integer division makes ids 6 and 7 both match
   * camera 3, and id 2002 also matches camera 3.
   */
  private final Vector buildSensorsList(final BRapidEyeCamera dev,
    final BRapidEyeDvr rapdvr, final RESensors sensors)
  {
    final BRapidEyeCameraId id = (BRapidEyeCameraId) dev.getVideoDeviceId();
    final int camNum = id.getCameraId();
    final Vector sensorList = new Vector();

    for (Iterator it = sensors.iterator(); it.hasNext();)
    {
      final RESensor sen = (RESensor) it.next();
      if ((sen.sensor_id / 2 == camNum || sen.sensor_id ==
        camNum + 1999) && (sen.event_id == 700 || sen.event_id == 701 ||
        sen.event_id == 1000 || sen.event_id == 1001 || sen.event_id == 900 ||
        sen.event_id == 901 || sen.event_id == 902 || sen.event_id == 903 ||
        sen.event_id == 904 || sen.event_id == 905 || sen.event_id == 906 ||
        sen.event_id == 907))
        sensorList.add(sen);
    }
    return sensorList;
  }

  public void doRetrieveEvents(final BRetrieveActionParam param)
  {
    boolean endOfEvents = false;

    final BRapidEyeCamera dev = (BRapidEyeCamera) DrUtil.getParent(this,
      BRapidEyeCamera.TYPE);

    final BRapidEyeDvr rapdvr = (BRapidEyeDvr) DrUtil.getParent(this,
      BRapidEyeDvr.TYPE);

    BAbsTime currTime = param.getTimeIndex();

    // A null time index means the window ends at the current time.
    if (currTime.timeEquals(BAbsTime.NULL))
    {
      currTime = BAbsTime.now();
    }

    // The window reaches back by the DVR's configured duration, so a one-hour duration ending at
    // 12:00 starts at 11:00.
    final BAbsTime startTime = currTime.subtract(rapdvr.getDurationForEvents());
    
    try
    {
      final RESensors sensors = rapdvr.eventSession.getSensors();
      Vector sensorList = buildSensorsList(dev, rapdvr, sensors);
      final Array events = new Array(BVideoEvent.class);
      // The refresh carries only the filtered sensors and the window, and it is sent before any
      // result page is read.
      final RapidEyeEventListRefreshRequest listRefresh = new RapidEyeEventListRefreshRequest(rapdvr, sensorList, startTime, currTime);
      final RapidEyeRsp rsp = (RapidEyeRsp) rapdvr.eventSession.sendRequest(listRefresh);

      // A done message, or a page that is empty or null, ends the loop; every other page is
      // appended in order.
      while (endOfEvents == false)
      {
        final RapidEyeQueryResultRequest resultRequest = new RapidEyeQueryResultRequest(rapdvr);
        final RapidEyeRsp result = (RapidEyeRsp) rapdvr.eventSession.sendRequest(resultRequest);

        // A done message (id 78, its low byte first) ends the result list
        if (result.bb.getBytes()[0] == 78)
          break;

        // Pages are parsed against the full sensor set, not the filtered list.
        final Vector evts = new REEventQueryResultResponse().fromBuffer(result.bb, sensors);

        if (evts == null || evts.size() == 0)
        {
          endOfEvents = true;
          break;
        }

        for (int i = 0; i < evts.size(); i++)
        {
          final REEvent re = (REEvent) evts.get(i);
          final BVideoEvent ve = toVideoEvent(re);
          events.add(ve);
        }

      }

      // trim yields an array sized to the events collected; the cast holds because the Array was
      // built for BVideoEvent.
      final BVideoEvent evtArray[] = (BVideoEvent[]) events.trim();

      eventListRetrieved(evtArray, param);
      return;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // A failure at any step, including the sensor fetch, discards the events gathered so far.
      fireRetrieveFailed(param);
    }

  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeVideoEventRecall.class);

}
