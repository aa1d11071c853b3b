/*
 * Parses an alarms request by checking the 12-byte header, then walking a list of actions that
 * each hold a list of events. Each event is turned into an alarm through RESensors.build_alarm.
 * Every read must follow the wire layout in order, since each get_ call consumes bytes from the
 * same buffer position.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;
import java.util.Vector;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REAlarmRequest
// Function: tool for parsing data from alarm request message
// **************************************************************************
public class REAlarmRequest extends REObject {

	// **********************************************************************
	// Message format as received from RapidEye
	// **********************************************************************
	
	public Vector fromBuffer (ByteBuffer buffer, RESensors sensors) 
			throws IOException {
		
		Vector 	alarms = new Vector ();
	
		// Throws IOException when the header's message id or class id differs from the expected
		// pair.
		RECommHeader	aCommHeader		= new RECommHeader (buffer, req_alarms, ait_array_v0);
	
		get_ait_object_v0 (buffer);							// Ignore GUID object
	
		get_open_object (buffer, hvs_ordered);
		{
			// A count of zero or below skips the loop, leaving nothing added at that level.
			for (int num_actions = buffer.readInt(); num_actions > 0 ; num_actions--) {
	
				get_open_object (buffer, ait_array_v0);
				{
					get_ait_object_v0 (buffer);						// Ignore GUID object
	
					get_open_object (buffer, hvs_ordered);
					{
						for (int num_events = buffer.readInt(); num_events > 0; num_events--) {
							REDateTime date_time;
							short sensor_id;
							short event_id;

							get_open_object (buffer, ait_event_v0);
							{
								get_open_object (buffer, ait_media_object_v1);
								{
									get_open_object (buffer, ait_media_object_v0);
									{
										get_ait_object_v0 (buffer);		// Ignore GUID object
					
										// Only the time, sensor id and event id of each event are
										// kept; the remaining fields are read and dropped just to
										// advance the buffer.
										date_time = get_ait_date_time_v0 (buffer);
			
										// Ignore lstime_zone and lstime_flags
										buffer.readInt();
										buffer.readInt();
									}
									get_close_object (buffer);
			
									// Ignore neg_offset
									buffer.readInt();
								}
								get_close_object (buffer);
			
								sensor_id	= buffer.readShort();
								event_id	= buffer.readShort();
			
								get_ait_string_v0(buffer);		// Ignore label
							}
							get_close_object (buffer);
	
							alarms.addElement(sensors.build_alarm(sensor_id, event_id, date_time));
						}
					}
					get_close_object (buffer);
				}
				get_close_object (buffer);
			}
		}
		get_close_object (buffer);
	
		return alarms;
	}

} ////////////////////////////////////////////////////////////////////////////
