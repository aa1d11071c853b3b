/*
 * Parses one reply to an event query result request, which can be one of three messages told apart
 * by message id. A done message returns null to signal no more data, and a progress message
 * returns an empty vector. A result message returns a vector of events built by
 * RESensors.build_event from each record's time, sensor id and event id. Any other id raises
 * IOException.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;
import java.util.Vector;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REEventQueryResultResponse
// Function: tool for parsing data from event query result response message
// **************************************************************************
public class REEventQueryResultResponse extends REObject {
	
	// **********************************************************************
	// Message format as received from RapidEye
	// **********************************************************************
	
	public Vector fromBuffer(ByteBuffer buffer, RESensors sensors) 
		throws IOException
	{
		Vector rtval = null;
	
		// Peeks at the raw bytes without parsing, so the message type can be chosen before the
		// header is read.
		byte[] bytes = buffer.getBytes();
	
		// lowest byte of the little-endian message id
		byte msg_id = bytes[0];
	
		// Rewinds so the header constructor reads from the start; RECommHeader.fromBuffer seeks to
		// 0 as well.
		buffer.seek(0);
	
		switch(msg_id) {
			case cmd_done : 
			{
				// Validated only for its ids; a done message must carry class id 0.
				RECommHeader aCommHeader = new RECommHeader( buffer,
																cmd_done, 
																0);
	
				// set return value to null, to indicate no more data
				rtval = null;
				break;
			}
			case  cmd_progress : 
			{
				Vector events = new Vector ();
				
				RECommHeader aCommHeader = new RECommHeader(	buffer, 
				                                            	cmd_progress, 
				                                            	ait_long_v0);
				get_ait_object_v0 (buffer);
	
				// The progress value is read and discarded.
				buffer.readInt();
	
				rtval = events;
				break;
			}
	
			case  rsp_result : 
			{
	
				REDateTime 	aDateTime = new REDateTime ();
				Vector 		events = new Vector ();
	
				RECommHeader aCommHeader = new RECommHeader(	buffer, 
				                                            	rsp_result, 
				                                            	ait_array_v0);
	
				get_ait_object_v0 (buffer);							// Ignore GUID object
	
				get_open_object (buffer, hvs_ordered);
				{
					int num_events = buffer.readInt();
					// A count of zero or less yields an empty vector, not null, so callers can
					// still tell it apart from a done message.
					for (;num_events > 0; num_events--) {
						REDateTime date_time;
	
						get_open_object (buffer, ait_event_v0);
						{
							get_open_object (buffer, ait_media_object_v1);
							{
								get_open_object (buffer, ait_media_object_v0);
								{
									get_ait_object_v0 (buffer);		// Ignore GUID object
	
									date_time = get_ait_date_time_v0 (buffer);
	
									// ignore lstime_zone and lstime_flags
									buffer.readInt();
									buffer.readInt();
								}
								get_close_object (buffer);
	
								// ignore neg_offset
								buffer.readInt();
							}
							get_close_object (buffer);
							short sensor_id	= buffer.readShort();
							short event_id	= buffer.readShort();
	
							get_ait_string_v0 (buffer);		// ignore label
	
							events.addElement(sensors.build_event(sensor_id, event_id, date_time));
						}
						get_close_object (buffer);
					}
				}
				get_close_object (buffer);
	
				rtval = events;
	
				break;
			}
	
			default :  
			{
					throw new IOException("invalid msg id - " + msg_id);
			}
	
		} // end switch
	
		return rtval;
	}
	
} ////////////////////////////////////////////////////////////////////////////
