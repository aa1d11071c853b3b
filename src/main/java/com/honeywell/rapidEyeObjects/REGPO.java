/*
 * Holds one general-purpose output and builds the commands that switch it. Each command is a
 * header followed by a single long naming the output's physical port. Every command refuses a
 * reserved output with IOException before anything is written.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REGPO
// Function: Class to keep representation of a GPO
// **************************************************************************
public class REGPO extends REObject { ///////////////////////////////////////
	public REGPO(String name, int physical_port, boolean reserved, boolean state, boolean state_changed) {
		this.name			= name;
		this.physical_port	= physical_port;
		this.reserved		= reserved;
		this.state			= state;
		this.state_changed	= state_changed;
	}

	public int linearSize() 
	{
		// Payload is one long, the port number.
		return size_of_ait_long_v0();
	}

	public 	String	name;
	public 	int		physical_port;
	/**
	 * Set by REGPIOResponse when the configured flag for this output is 0.
	 */
	public	boolean	reserved;
	public 	boolean	state;
	public	boolean	state_changed;

	public void toBuffer_activate(ByteBuffer buffer) throws IOException {
		if (reserved) {
			throw new IOException("GPO is not usable");
		}

		RECommHeader aCommHeader = new RECommHeader(cmd_activate, linearSize(), ait_long_v0);
		aCommHeader.toBuffer(buffer);

		put_ait_long_v0(buffer, physical_port);
	}

	public void toBuffer_deactivate(ByteBuffer buffer) throws IOException {
		if (reserved) {
			throw new IOException("GPO is not usable");
		}

		RECommHeader aCommHeader = new RECommHeader(cmd_deactivate, linearSize(), ait_long_v0);
		aCommHeader.toBuffer(buffer);

		put_ait_long_v0(buffer, physical_port);
	}

	public void toBuffer_toggle(ByteBuffer buffer) throws IOException {
		if (reserved) {
			throw new IOException("GPO is not usable");
		}

		// activate when currently off, deactivate when currently on
		int msg_id = (state == false) ? cmd_activate : cmd_deactivate;

		// Uses the id chosen above from the cached state, which REGPIOStateChange updates;
		// toggling does not change state itself, so two toggles before a status update send the
		// same command.
		RECommHeader aCommHeader = new RECommHeader(msg_id, linearSize(), ait_long_v0);
		aCommHeader.toBuffer(buffer);

		put_ait_long_v0(buffer, physical_port);
	}

} ////////////////////////////////////////////////////////////////////////////
