/*
 * Wraps a sensor reply. getSensors parses the inherited buffer into a new RESensors object on each
 * call, and any parse error passes straight to the caller.
 */
package com.tridium.nrapidEye.messages.rsp;

import com.honeywell.rapidEyeObjects.RESensorResponse;
import com.honeywell.rapidEyeObjects.RESensors;
import com.tridium.nrapidEye.messages.RapidEyeRsp;

import javax.baja.nre.util.ByteBuffer;

/**
 * RapidEyeSensorsResponse.
 */
public class RapidEyeSensorsResponse extends RapidEyeRsp
{
  
  //////////////////////////////////////////////////////////////////
  // Lifecycle
  //////////////////////////////////////////////////////////////////
    
    public RapidEyeSensorsResponse(ByteBuffer data)
    {
      super(data);
    }

//////////////////////////////////////////////////////////////////
// Access
//////////////////////////////////////////////////////////////////
    
    public RESensors getSensors() throws Exception
    {
      RESensorResponse sr = new RESensorResponse();
      RESensors sensors = sr.fromBuffer(bb);
      return sensors;
    }

}
