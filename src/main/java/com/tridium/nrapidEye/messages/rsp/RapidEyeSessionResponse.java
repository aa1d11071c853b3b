/*
 * Parses a session reply as soon as it is built and keeps its return code in rc. isOk is true only
 * when rc is 0. getStatus turns rc into text from a fixed table. A read failure is rethrown
 * unchecked, so construction fails rather than leaving rc at its default.
 */
package com.tridium.nrapidEye.messages.rsp;

import com.honeywell.rapidEyeObjects.RESessionResponse;
import com.tridium.nrapidEye.messages.RapidEyeRsp;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BajaRuntimeException;

/**
 * RapidEyeSessionResponse.
 */
public class RapidEyeSessionResponse extends RapidEyeRsp
{
  public String[] status;
  public int rc;
  
  //////////////////////////////////////////////////////////////////
  // Lifecycle
  //////////////////////////////////////////////////////////////////
    
    public RapidEyeSessionResponse(ByteBuffer data)
    {
      super(data);
      // initFields runs before parsing so the status table exists and rc starts at -1. The parsed
      // code then overwrites rc.
      initFields();
      
      RESessionResponse s = new RESessionResponse();
      try
      {
        // This parses the constructor argument directly, not the inherited buffer.
        s.fromBuffer(data);
      }
      catch (IOException e)
      {
        throw new BajaRuntimeException(e);
      }
      rc = s.rc;
    }

//////////////////////////////////////////////////////////////////
// Access
//////////////////////////////////////////////////////////////////
  
  public boolean isOk()
  {
    boolean ok = false;
    if (rc == 0)
    {
      ok = true;
    }
    return ok;
  }
  
  public String getStatus()
  {
    // rc 4 gives "AuthenticationFailure". rc 10, or any negative value, gives "Unknown status".
    return (rc < 0 || rc >= status.length) ? "Unknown status" : status[rc];
  }  
   //////////////////////////////////////////////////////////////////
  // Fields
  //////////////////////////////////////////////////////////////////
    
    private final void initFields()
    {
      // Each entry's position in the array is the rc value it describes, so reordering entries
      // changes every status after the move.
      status    = new String[] 
               {
                 "OK",
                 "NoSessionsAvailable",
                 "SessionCreateFailed",
                 "SessionActivateFailed",
                 "AuthenticationFailure",
                 "ProxyCreateFailed",
                 "OpenConnectionFailed",
                 "NoConnectionResponse",
                 "ConnectionDisconnected",
                 "IncompatibleVersion"
               };
  rc        = -1;
    }
}
