/*
 * Holds one event as a sensor entry plus its time; the package-private constructor fills the
 * fields inherited from RESensor and marks the event enabled.
 */
package com.honeywell.rapidEyeObjects;

// **************************************************************************
// Class: REEvent
// Function: object storing data related to event states
// **************************************************************************
public class REEvent extends RESensor { //////////////////////////////////////
	REEvent	(String sensor, String label, String event, short sensor_id, short event_id, REDateTime date_time) {
		this.sensor 	= sensor;
		this.label 		= label;
		this.event 		= event;
		this.sensor_id 	= sensor_id;
		this.event_id 	= event_id;
		this.enabled 	= true;
		this.date_time	= date_time;
	}

	/**
	 * Time parsed from an event query result.
	 */
	public REDateTime 	date_time;

}
