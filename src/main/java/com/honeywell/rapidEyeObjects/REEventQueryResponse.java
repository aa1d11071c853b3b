package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REEventQueryResponse
// Function: tool for parsing data from event query response message
// **************************************************************************
public class REEventQueryResponse extends REObject {

	// **********************************************************************
	// Message format as received from RapidEye
	// **********************************************************************	
	
	public int fromBuffer(ByteBuffer buffer) throws IOException 
	{
	
		// Throws IOException unless the header carries rsp_query and ait_long_v0. Returns the int
		// that follows the GUID.
		RECommHeader aCommHeader = new RECommHeader(buffer,  rsp_query, ait_long_v0);
	
		get_ait_object_v0 (buffer);							// Ignore GUID object
		
		return buffer.readInt();
	}
	
} ////////////////////////////////////////////////////////////////////////////
