/*
 * Holds one general-purpose input with its name, port index and last known state.
 */
package com.honeywell.rapidEyeObjects;

// **************************************************************************
// Class: REGPI
// Function: Class to keep representation of a GPI
// **************************************************************************
public class REGPI { ///////////////////////////////////////////////////////
	public REGPI(String name, int physical_port, boolean state, boolean state_changed) {
		this.name			= name;
		this.physical_port	= physical_port;
		this.state			= state;
		this.state_changed	= state_changed;
	}

	public 	String	name;
	public 	int		physical_port;
	public 	boolean	state;
	/**
	 * Set to true by REGPIOStateChange when an incoming state differs from the stored one; nothing
	 * shown here clears it.
	 */
	public	boolean	state_changed;
} ////////////////////////////////////////////////////////////////////////////
