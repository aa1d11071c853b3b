package com.honeywell.rapidEyeObjects;

import java.util.Vector;

// **************************************************************************
// Class: REGPIO
// Function: Class to keep representation of GPIO config (list of GPO & GPI)
// **************************************************************************
public class REGPIO { ///////////////////////////////////////////////////////
	/**
	 * Capacities only; both Vectors start empty. A negative count throws IllegalArgumentException.
	 */
	REGPIO(int num_inputs, int num_outputs) {
		inputs 	= new Vector (num_inputs);
		outputs 	= new Vector (num_outputs);
	}

	public Vector inputs;
	public Vector outputs;
} ////////////////////////////////////////////////////////////////////////////
