package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REGPIOStateChange
// Function: tool for parsing data from GPIO state changed message
// **************************************************************************
public class REGPIOStateChange extends REObject {
	
	// **********************************************************************
	// Message format as received from RapidEye
	// **********************************************************************	
	
	public void fromBuffer(ByteBuffer buffer, REGPIO gpio_config)
			throws IOException {
		
		// Updates gpio_config in place.
		RECommHeader aCommHeader = new RECommHeader(buffer, cmd_status_changed, ait_array_v0);
	
		get_ait_object_v0(buffer);			// Ignore GUID object
	
		get_open_object (buffer, hvs_ordered);
	
		// 8 output states followed by 16 input states
		if (buffer.readInt() != 8 + 16) {
			throw  new IOException("invalid number for GPIO status changed");
		} 
		// the configured vectors may hold fewer entries than the message
		// (8 outputs, 16 inputs); the remaining values are read and skipped.
	
		int i;
		int num_items;
		boolean state;
		// outputs
		num_items = gpio_config.outputs.size();
		// Sets state_changed only on entries whose state differs; the flag is never cleared here.
		for (i = 0; i < num_items; i++)	{
			REGPO gpo = (REGPO)gpio_config.outputs.get(i);
			// Any nonzero value means on.
			state = (get_ait_long_v0(buffer) == 0) ? false : true;
	
			if (gpo.state != state) 	{
				gpo.state = state;
				gpo.state_changed = true;
			}
		}
		// Skips the remaining output values so the inputs are read from the right place. Does
		// nothing when 8 or more outputs are configured.
		while (i < 8) {
			get_ait_long_v0(buffer);
			i++;
		}
		// inputs
		num_items = gpio_config.inputs.size();
		for (i = 0; i < num_items; i++)	{
			REGPI gpi = (REGPI)gpio_config.inputs.get(i);
			state = (get_ait_long_v0(buffer) == 0) ? false : true;
	
			if (gpi.state != state) 	{
				gpi.state = state;
				gpi.state_changed = true;
			}
		}
		// Consumes the rest of the 16 input values before closing the list.
		while (i < 16) {
			get_ait_long_v0(buffer);
			i++;
		}
		get_close_object (buffer);
	}

} ////////////////////////////////////////////////////////////////////////////
