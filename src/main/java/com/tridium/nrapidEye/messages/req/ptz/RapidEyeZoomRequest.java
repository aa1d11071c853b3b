/*
 * Sends a zoom command for one camera. The stored zoom value picks a direction and speed, and
 * three REPtzCmd records (port, speed, move) are appended to one buffer and written to the stream
 * in a single call. Exceptions from writing are printed, and the method returns false either way.
 */
package com.tridium.nrapidEye.messages.req.ptz;

import com.honeywell.rapidEyeObjects.REPtzCmd;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyeZoomRequest
         extends RapidEyeReq
{
  /**
   * Unlike the focus and iris requests, there is no automatic mode here.
   */
  public boolean toOutputStream(OutputStream out)
  {

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();
    int move;
    int speed;

    // Ordinals 2 through 7 zoom in or out at fast, medium or slow speed. Ordinal 1 has no case, so
    // it falls to the default along with 0 and any other value.
    switch(zoomEnum.getOrdinal())
    {
      // Example: ordinal 3 gives eZoomIn at eSpeedMedium, and ordinal 7 gives eZoomOut at
      // eSpeedSlow.
      case 2:
        move   = REPtzCmd.eZoomIn;
        speed  = REPtzCmd.eSpeedFast;
        break;
      case 3:
        move   = REPtzCmd.eZoomIn;
        speed  = REPtzCmd.eSpeedMedium;
        break;
      case 4:
        move   = REPtzCmd.eZoomIn;
        speed  = REPtzCmd.eSpeedSlow;
        break;
      case 5:
        move   = REPtzCmd.eZoomOut;
        speed  = REPtzCmd.eSpeedFast;
        break;
        
      case 6:
        move   = REPtzCmd.eZoomOut;
        speed  = REPtzCmd.eSpeedMedium;
        break;
      case 7:
        move   = REPtzCmd.eZoomOut;
        speed  = REPtzCmd.eSpeedSlow;
        break;
      
      
      // Unhandled ordinals send a stop with speed 0.
      default:
        move    = REPtzCmd.eStop;
        speed   = 0;
    }
    
    // camera index (zero-based)
    cmd.cmd     = REPtzCmd.eSetPort;
    // Camera ID 4 becomes port 3. The cmd object is reused, so each record's fields are set just
    // before its toBuffer call.
    cmd.parm1   = camId.getCameraId() - 1;
    cmd.toBuffer(b);

    cmd.cmd     = REPtzCmd.eSetSpeed;
    cmd.parm1   = speed;
    cmd.toBuffer(b);

    cmd.cmd   = move;                     // Move
    // Fixed value 4 in parm1 for every zoom move and for the stop.
    cmd.parm1 = 4;
    cmd.toBuffer(b);

    try {
      out.write(b.getBytes(), 0, b.getLength());
      out.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

  public RapidEyeZoomRequest(BVideoZoomEnum zoomEnum, BRapidEyeCameraId camId)
  {
    this.zoomEnum = zoomEnum;
    this.camId    = camId;
  }

  BVideoZoomEnum zoomEnum;
  BRapidEyeCameraId camId;
}
