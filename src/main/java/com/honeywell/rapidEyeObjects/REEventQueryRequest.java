package com.honeywell.rapidEyeObjects;

import java.util.Enumeration;
import java.util.Vector;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REEventQueryRequest
// Function: tool for parsing data built / sent to events query request message
// **************************************************************************
public class REEventQueryRequest extends REObject {

	// **********************************************************************
	// Message format as sent to RapidEye
	// **********************************************************************
	private int linearSize(int num_entries) 
	{
		// Mirrors toBuffer item for item: the fixed part plus entry_size per element of
		// events_to_query.
		int size = 0;
		
		size += 5;								// object header
			size += size_of_ait_object_v0();		// sensor ID
			size += size_of_ait_date_time_v0();	// date_time
			size += size_of_ait_date_time_v0();	// date_time
	
		size += 5;								// member list header
			size += 4;							// number of entries
	
		int entry_size = 0;
		entry_size += 5;						// object header
			entry_size += 4;					// sensor_id and event_id (two shorts)
		
			entry_size += 5;					// object header
				entry_size += size_of_ait_object_v0();		// sensor ID
				entry_size += size_of_ait_date_time_v0();	// date_time
				entry_size += size_of_ait_date_time_v0();	// date_time
		
		size += entry_size * num_entries;	
		
		return size;
	}	
	
	public void toBuffer(	ByteBuffer 	buffer,
							Vector       events_to_query,
							REDateTime 	from_date_time,
							REDateTime 	to_date_time)
	{
		// Header first, because RECommHeader.toBuffer seeks to offset 0.
		RECommHeader aCommHeader = new RECommHeader (req_query,
															this.linearSize (events_to_query.size ()),
															ait_list_v0);
		aCommHeader.toBuffer (buffer);

		put_open_object (buffer, ait_item_v0);
		{
			put_ait_object_v0 (buffer); 							// sensor ID
			// Unlike the alarm messages, the caller's range is sent here and again in every entry.
			put_ait_date_time_v0 (buffer, from_date_time);			// from_date_time
			put_ait_date_time_v0 (buffer, to_date_time);		// to_date_time
		}
		put_close_object (buffer);

		put_open_object (buffer, hvs_ordered);
		{
			buffer.writeInt (events_to_query.size ());

			// Elements must be RESensor or a subclass such as REAlarm or REEvent; anything else
			// throws ClassCastException.
			RESensor anEvent;
			for (Enumeration en = events_to_query.elements (); en.hasMoreElements (); ) {
				anEvent = (RESensor)en.nextElement ();

				put_open_object (buffer, ait_event_item_v0);
				{
					put_open_object (buffer, ait_item_v0);
					{
						put_ait_object_v0 (buffer);								// sensor ID
						put_ait_date_time_v0 (buffer, from_date_time);			// from_date_time
						put_ait_date_time_v0 (buffer, to_date_time);			// to_date_time
					}
					put_close_object (buffer);

					buffer.writeShort(anEvent.sensor_id);
					buffer.writeShort(anEvent.event_id);
				}
				put_close_object (buffer);
			}
		}
		put_close_object (buffer);
	}
	
} ////////////////////////////////////////////////////////////////////////////
