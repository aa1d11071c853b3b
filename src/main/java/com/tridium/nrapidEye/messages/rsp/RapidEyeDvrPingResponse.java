/*
 * Parses a version reply and stores the major and minor numbers and a dotted four-part version
 * string on the DVR. The minor number stored here is what RapidEyeCameraDiscoverResponse.process
 * reads to choose how it parses the stream list.
 */
package com.tridium.nrapidEye.messages.rsp;

import com.honeywell.rapidEyeObjects.REVersionResponse;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.messages.RapidEyeRsp;

import javax.baja.nre.util.ByteBuffer;

/**
 * RapidEyeDvrPingResponse.
 */
public class RapidEyeDvrPingResponse extends RapidEyeRsp
{
  
  //////////////////////////////////////////////////////////////////
  // Lifecycle
  //////////////////////////////////////////////////////////////////
    
    public RapidEyeDvrPingResponse(ByteBuffer data)
    {
      super(data);
    }

//////////////////////////////////////////////////////////////////
// Access
//////////////////////////////////////////////////////////////////

    public void process(BRapidEyeDvr rEyeDvr) throws Exception
    {
      // Create a REVersionResponse object from the received bytes
      REVersionResponse vr = new REVersionResponse();
      vr.fromBuffer(bb);
      rEyeDvr.setProductMajorVersion(vr.version[0]);
      rEyeDvr.setProductMinorVersion(vr.version[1]);
      rEyeDvr.setProductVersion(new StringBuffer().append(vr.version[0]).append('.').append(vr.version[1]).append('.').append(vr.version[2]).append('.').append(vr.version[3]).toString());
    }
}
