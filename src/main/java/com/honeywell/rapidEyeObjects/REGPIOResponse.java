package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

// **************************************************************************
// Class: REGPIOResponse
// Function: tool for parsing data from GPIO configuration response message
// **************************************************************************
public class REGPIOResponse extends REObject {
	// **********************************************************************
	// Message format as received from RapidEye
	// **********************************************************************
	public REGPIO fromBuffer(ByteBuffer buffer) 
		throws IOException
	{
		// All 8 outputs and 16 inputs are collected first, because the counts that trim them come
		// last in the list.
		REGPIO rtval = new REGPIO(16, 8);
		RECommHeader aCommHeader = new RECommHeader(buffer, rsp_config, ait_array_v0);
	
		get_ait_object_v0 (buffer);		// Ignore GUID object
	
		get_open_object (buffer, hvs_ordered);
		{
			// 8 output names, 8 output flags, 16 input names, 2 counts
			if (buffer.readInt() != 8 + 8 + 16 + 2) 
			{
				// Expects 34 values (8 + 8 + 16 + 2); any other count aborts before reading
				// entries.
				throw  new IOException("invalid number for GPIO configuration");
			}
			else 
			{
				// outputs
				for (int i = 0; i < 8; i++) 
				{
					REGPO gpo = new REGPO(get_ait_string_v0(buffer),
											i, false, false, false);
					rtval.outputs.add(gpo);
				}
				// outputs - reserve
				for (int i = 0; i < 8; i++) 
				{
					// A zero value marks the output reserved, and REGPO then refuses commands for
					// it.
					boolean reserved = (get_ait_long_v0(buffer) == 0);
	
					((REGPO)rtval.outputs.get(i)).reserved = reserved;
				}
				// inputs
				for (int i = 0; i < 16; i++) 
				{
					REGPI gpi = new REGPI(get_ait_string_v0(buffer),
											i, false, false);
					rtval.inputs.add(gpi);
				}
			}
		}
	
		// now that the entire list has been parsed, don't care to have
		// the ones that aren't used, and should have been ignored anyway
		{
			// The counts sit inside the ordered list, so they are read before get_close_object.
			// More than 8 outputs or 16 inputs makes get throw ArrayIndexOutOfBoundsException.
			int num_outputs = get_ait_long_v0(buffer);
			int num_inputs = get_ait_long_v0(buffer);
	
			// Keeps the first num_outputs and num_inputs entries, by position.
			REGPIO final_io = new REGPIO(num_inputs, num_outputs);
	
			for (int i = 0; i < num_outputs; i++) 
			{	
				final_io.outputs.add(rtval.outputs.get(i));
			}
	
			for (int i = 0; i < num_inputs; i++) 
			{	
				final_io.inputs.add(rtval.inputs.get(i));
			}
	
			rtval = final_io;
		}
		get_close_object (buffer);
		return rtval;
	}

} ////////////////////////////////////////////////////////////////////////////
