package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REGPIORequest
// Function: tool for parsing data sent to GPIO Request message
// **************************************************************************
public class REGPIORequest extends REObject {

	// **********************************************************************
	// Message format as sent to RapidEye
	// **********************************************************************
	
	public void toBuffer(ByteBuffer buffer) 
	{
		// Header only: no payload, so dataLength and classId are both 0.
		RECommHeader aCommHeader = new RECommHeader (req_config, 0, 0);
		aCommHeader.toBuffer(buffer);
	}

} ////////////////////////////////////////////////////////////////////////////
