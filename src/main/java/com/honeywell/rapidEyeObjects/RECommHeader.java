/*
 * Reads and writes the 12-byte header that starts every message: message id, payload length and
 * class id as little-endian ints at offset 0. Parsing constructors validate what they read and can
 * demand a specific message and class id, throwing IOException on mismatch.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: RECommHeader
// Function: common part of data sent to / received from RapidEye
// **************************************************************************
	
public class RECommHeader {
	
	public	int		messageId    = 0;
	public 	int		dataLength   = 0;
	public	int		classId      = 0;
	
	public RECommHeader(int _messageId, int _dataLength, int _classId) {
		messageId	= _messageId;
		dataLength	= _dataLength;
		classId		= _classId;
	}

	public RECommHeader(int _messageId) {
		this(_messageId, 0, 0);
	}
	
	public RECommHeader() {
		this(0, 0, 0);
	}
	public RECommHeader(ByteBuffer buffer) throws IOException {
		fromBuffer(buffer);
	}
	public RECommHeader(ByteBuffer buffer, int _messageId, int _classId)
		throws IOException {
		
		fromBuffer(buffer);

		// Fails when either id differs, so callers can rely on the payload layout that follows.
		if ((messageId != _messageId) ||
			(classId   != _classId)) {
			throw new IOException();
		}
	}

	public RECommHeader(ByteBuffer buffer, int _messageId)
		throws IOException {

		// In this form the class id is expected to be 0.
		this(buffer, _messageId, 0);
	}

	// messageId + dataLength + classId
	public static final int linearSize() 
	{
		return 12;
	} 

	public void fromBuffer(ByteBuffer buffer) throws IOException {
		buffer.setBigEndian(false);
		// Seeks to 0, so the header is always taken from the start of the buffer whatever was read
		// before.
		buffer.seek(0);
		messageId    = buffer.readInt();
		dataLength   = buffer.readInt();
		classId      = buffer.readInt();
		// Verify some reasonable values
		if ((messageId <= 0) ||
			(classId < 0) ||
			(dataLength < 0) ||	(dataLength > 1000000)) {
						throw new IOException();
		}
	}
	public void toBuffer(ByteBuffer buffer) {
		buffer.setBigEndian(false);
		buffer.seek(0);
		buffer.writeInt(messageId);
		buffer.writeInt(dataLength);
		buffer.writeInt(classId);
	}
	
} ////////////////////////////////////////////////////////////////////////////
