/*
 * Builds the boost and unboost commands, which share one layout. Each is a header with cmd_boost
 * and ait_array_v0, an ait object, then an ordered list of exactly two longs. The first long
 * selects the action (1 for boost, 0 for unboost) and the second carries the number of seconds.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REBoostCmd
// Function: tool for parsing data (build / send) from / to boost message
// **************************************************************************
public class REBoostCmd extends REObject {
	
	// **********************************************************************
	// Message format as sent to RapidEye 
	// **********************************************************************
	public int linearSize() 
	{
		// Payload length after the header is the ait object, 5-byte list header, 4-byte count and
		// two longs; it must match the writes in both toBuffer methods.
		int size = 0;
	
		size += size_of_ait_object_v0();		// guid
	
		size += 5;							// member list header
		{
			size += 4;						// number of elements
			size += size_of_ait_long_v0() * 2;
		}
	
		return size;
	}
	
	public void toBuffer_boost(ByteBuffer buffer, int seconds) throws IOException
	{
		RECommHeader expected_response = new RECommHeader(	cmd_boost,
		                                                	this.linearSize(),
		                                                    ait_array_v0);
	
		expected_response.toBuffer(buffer);
	
		put_ait_object_v0(buffer);								// ptz request guid
	
		{
			put_open_object(buffer, hvs_ordered);
	
			// Element count, fixed at 2 to match the two longs below and the size used in
			// linearSize.
			buffer.writeInt(2);
	
			put_ait_long_v0(buffer, 1);			// member function
			put_ait_long_v0(buffer, seconds);					// seconds
	
			put_close_object(buffer);
		}
	}	
	
	public void toBuffer_unboost(ByteBuffer buffer, int seconds) throws IOException
	{
		RECommHeader expected_response = new RECommHeader(	cmd_boost,
		                                                	this.linearSize(),
		                                                    ait_array_v0);
	
		expected_response.toBuffer(buffer);
		
		put_ait_object_v0(buffer);								// ptz request guid
	
		{
			put_open_object(buffer, hvs_ordered);
	
			buffer.writeInt(2);
	
			// Zero here is the only difference from toBuffer_boost.
			put_ait_long_v0(buffer, 0);		// member function
			put_ait_long_v0(buffer, seconds);					// seconds
	
			put_close_object(buffer);
		}
	}	
	
} ////////////////////////////////////////////////////////////////////////////
