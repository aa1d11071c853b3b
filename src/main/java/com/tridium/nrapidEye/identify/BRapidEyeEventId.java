package com.tridium.nrapidEye.identify;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nrapidEye.events.BRapidEyeEventDiscoveryLeaf;
import com.tridium.nrapidEye.events.BRapidEyeEventTypesEnum;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyeEventId provides an identifier for
 * a BRapidEye event type.
 */
public class BRapidEyeEventId extends BStruct {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * Identifier of this event.
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyeEventId#getEventId
   * @see com.tridium.nrapidEye.identify.BRapidEyeEventId#setEventId
   */
  public static final Property eventId = newProperty(0, 0, SfUtil.incl("ed", BFacets.make(BFacets.MIN, BInteger.make(0), BFacets.MAX, BInteger.make(999))));


  /**
   * The facet range is 0..999; the discovery markers use -2 and -1 outside it.
   */
  public int getEventId() { return getInt(eventId); }
  public void setEventId(int v) { setInt(eventId, v, null); }

  /**
   * Type of event.
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyeEventId#getEventType
   * @see com.tridium.nrapidEye.identify.BRapidEyeEventId#setEventType
   */
  public static final Property eventType = newProperty(0, BRapidEyeEventTypesEnum.motionDetected, SfUtil.incl("ed"));


  /**
   * Defaults to motionDetected.
   */
  public BRapidEyeEventTypesEnum getEventType() { return (BRapidEyeEventTypesEnum) get(eventType); }
  public void setEventType(BRapidEyeEventTypesEnum v) { set(eventType, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeEventId.class);
  public Type getPingRequestType() { return null; }

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /*+ ------------ BEGIN CUSTOM MATERIAL ------------ +*/

  public static BRapidEyeEventId DISCOVERY_START;
  public static BRapidEyeEventId DISCOVERY_STOP;
  /**
   * TYPE must be loaded before the two marker instances are created.
   */
  static
  {
    DISCOVERY_START = new BRapidEyeEventId();
    DISCOVERY_STOP = new BRapidEyeEventId();

    // Negative ids keep the markers apart from any real event id.
    DISCOVERY_START.setEventId(-2);
    DISCOVERY_STOP.setEventId(-1);
  }

  /**
   * Every id counts as a single step.
   * @param to Id to compare to.
   * @return always 1.
   */
  public int countTo(final BRapidEyeEventId to)
  {
    // Counts the whole discovery as one step.
    return 1;
  }

  /**
   * Return the proper leaf type.
   * @return BRapidEyeEventDiscoveryLeaf.TYPE.
   */
  public Type getDiscoveryLeafType()
  {
    return BRapidEyeEventDiscoveryLeaf.TYPE;
  }

  /**
   * Return the id that starts discovery.
   * @return DISCOVERY_START
   */
  public BRapidEyeEventId getFirst()
  {
    return DISCOVERY_START;
  }

  /**
   * This event type has only few parts, and is legit only from DISCOVERY_START to DISCOVERY_STOP.
   * @return DISCOVERY_STOP
   */
  public BRapidEyeEventId getLast()
  {
    return DISCOVERY_STOP;
  }

  /**
   * This event type has only few parts, and is legit only from DISCOVERY_START to DISCOVERY_STOP.
   * @return DISCOVERY_STOP
   */
  public BRapidEyeEventId getNext()
  {
    // There is no walk between ids; the next id after any id is the stop marker.
    return DISCOVERY_STOP;
  }

  /**
   * Identity check: only the DISCOVERY_STOP instance is after, so an equal copy is not.
   */
  public boolean isAfter(final BRapidEyeEventId matcher)
  {
    boolean after = false;

    if (this == DISCOVERY_STOP)
    {
      after = true;
    }
    return after;
  }

  /**
   * Name of the event type.
   * @return {evt type}.
   */
  public String getDiscoveryName()
  {
    // The discovery name comes from the event type, so ids with the same type share a name.
    return getEventType().toString();
  }

  /*+ ------------ END CUSTOM MATERIAL ---------------- +*/
}
