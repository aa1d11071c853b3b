/*
 * Holds a UTC instant as whole seconds plus nanoseconds; the no-argument constructor gives zero
 * for both, which the message builders send when no time range is set.
 */
package com.honeywell.rapidEyeObjects;

// **************************************************************************
// Class: REDateTime
// Function: keep date / time related data
// **************************************************************************
public class REDateTime { ///////////////////////////////////////////////////

	public REDateTime() {
		seconds_utc 	= 0;
		nano_secs_utc 	= 0;
	}

	public REDateTime(long _seconds_utc, long _nano_secs_utc) {
		seconds_utc 	= _seconds_utc;
		nano_secs_utc 	= _nano_secs_utc;
	}

	public long 		seconds_utc;
	public long 		nano_secs_utc;
} ////////////////////////////////////////////////////////////////////////////
