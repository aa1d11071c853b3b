package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REEventQueryResultRequest
// Function: tool for parsing data built / sent to event query result request
// **************************************************************************
public class REEventQueryResultRequest extends REObject {

	// **********************************************************************
	// Message format as sent to RapidEye
	// **********************************************************************
	private int linearSize() 
	{
		// Payload is the GUID, list header, count and two longs, matching toBuffer.
		int size = 0;
	
		size += size_of_ait_object_v0();		// guid
	
		size += 5;							// member list header
		{
			size += 4;						// number of elements
			size += size_of_ait_long_v0() * 2;
		}
	
		return size;
	}
	
	public void toBuffer(ByteBuffer buffer, int num_total_events,	int max_events_to_get)
	{
		RECommHeader	aCommHeader	= new RECommHeader(	req_result, 
		                                              	this.linearSize(), 
		                                                  ait_array_v0);
	
		aCommHeader.toBuffer(buffer);
	
		put_ait_object_v0(buffer);								// request guid
	
		{
			put_open_object(buffer, hvs_ordered);
	
			// Must equal the number of longs that follow and the factor 2 in linearSize.
			buffer.writeInt(2);
	
			put_ait_long_v0(buffer, num_total_events);
			put_ait_long_v0(buffer, max_events_to_get);
	
			put_close_object(buffer);
		}
	}
	
} ////////////////////////////////////////////////////////////////////////////
