/*
 * Raises off-normal alarms whose facets carry a message text, and acknowledges alarm records,
 * acting as both the source info and the alarm source for one AlarmSupport. addAlarm and
 * doAckAlarm each create that AlarmSupport on first use. addAlarm also looks up and caches the
 * alarm service, and raises nothing while that service is absent or not running.
 */
package com.tridium.nrapidEye;

import java.util.HashMap;

import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAckState;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.log.Log;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * Represents information about the selected alarm source.  This component
 * acts as an alarm source component.
 */
public class BRapidEyeDvrAlarmSourceInfo
  extends BAlarmSourceInfo
  implements BIAlarmSource
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "ackAlarm"
////////////////////////////////////////////////////////////////

  public static final Action ackAlarm = newAction(5,new BAlarmRecord(),null);

  /**
   * Invoke ackAlarm.
   *
   * @return BBoolean true to ack
   * @see com.tridium.nrapidEye.BRapidEyeDvrAlarmSourceInfo#ackAlarm
   */
  public BBoolean ackAlarm(BAlarmRecord record)  { return (BBoolean)invoke(ackAlarm,record,null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeDvrAlarmSourceInfo.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  public BRapidEyeDvrAlarmSourceInfo()
  {
    // The source name is a format resolved against the parent's display name, so alarms are
    // labelled by whatever component holds this one.
    setSourceName(BFormat.make( "%parent.displayName%" ));
  }

  public void addAlarm( String msgText, int level, boolean uniqueFacetsQ )
  {
    try
    {
      if ( alarmSupport == null )
      {
        alarmSupport  = new AlarmSupport( this, this );
      }
      if ( alarmServ == null )
      {
        alarmServ = (BAlarmService)Sys.getService( BAlarmService.TYPE );
      }
      // When the service is missing or stopped the alarm is dropped; a null service is looked up
      // again on the next call.
      if ( alarmServ != null && alarmServ.isRunning() )
      {
        HashMap vals = new HashMap();
        // The single facet key msgText holds the text, e.g. addAlarm("Disk full", ...) produces
        // facets {msgText=Disk full}.
        vals.put( "msgText", BString.make( msgText ) );
        BFacets f = BFacets.make( vals );
        alarmSupport.newOffnormalAlarm( f );
      }
    }
    catch(Exception e)
    {
      // Failures are only logged by message under rapidEyeCommunicator.Log, so the caller gets no
      // sign of them.
      Log.getLog( "rapidEyeCommunicator.Log" ).error( e.getMessage() );
    }
  }

  /**
   * Marks the record acked with the current time before handing it to AlarmSupport, so the record
   * carries these fields even if the ack then fails; returns FALSE on any exception and TRUE
   * otherwise.
   */
  public BBoolean doAckAlarm( BAlarmRecord alarm )
  {
    alarm.setAckState( BAckState.acked );
    alarm.setAckTime( BAbsTime.now() );
    if ( alarmSupport == null )
    {
      alarmSupport  = new AlarmSupport( this, this );
    }
    try
    {
      alarmSupport.ackAlarm( alarm );
    }
    catch ( Exception e )
    {
      return BBoolean.FALSE;
    }
    return BBoolean.TRUE;
  }

  private BAlarmService alarmServ  = null;
  private AlarmSupport alarmSupport = null;
}
