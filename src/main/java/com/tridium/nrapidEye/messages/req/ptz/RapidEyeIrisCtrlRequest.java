/*
 * Builds and sends an iris command for one camera, in the same way as the focus request.
 * toOutputStream maps the stored iris value to a move and speed, appends three REPtzCmd records
 * (port, speed, move) to one buffer, and writes it to the stream in a single call.
 */
package com.tridium.nrapidEye.messages.req.ptz;

import com.honeywell.rapidEyeObjects.REPtzCmd;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.videoDriver.enums.BVideoIrisEnum;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyeIrisCtrlRequest

         extends RapidEyeReq
{
  /**
   * Always returns false; an exception from write or flush is printed and not passed on.
   */
  public boolean
  toOutputStream(OutputStream out)
  {

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();
    int move;
    int speed;

    // Ordinals 1 through 7 pick a move and a speed 0 to 3, following the same pattern as focus
    // but with auto iris, iris open and iris close.
    switch(irisEnum.getOrdinal())
    {
       
      case 1:
        move   = REPtzCmd.eAutoIrisOn;
        speed  = 0;
        break;
      case 2:
        move   = REPtzCmd.eIrisOpen;
        speed  = REPtzCmd.eSpeedFast;
        break;
      case 3:
        move   = REPtzCmd.eIrisOpen;
        speed  = REPtzCmd.eSpeedMedium;
        break;
      case 4:
        move   = REPtzCmd.eIrisOpen;
        speed  = REPtzCmd.eSpeedSlow;
        break;
      case 5:
        move   = REPtzCmd.eIrisClose;
        speed  = REPtzCmd.eSpeedFast;
        break;
      case 6:
        move   = REPtzCmd.eIrisClose;
        speed  = REPtzCmd.eSpeedMedium;
        break;
      case 7:
        move   = REPtzCmd.eIrisClose;
        speed  = REPtzCmd.eSpeedSlow;
        break;

      // Any ordinal outside 1 to 7, ordinal 0 included, sends a stop with speed 0.
      default:
        move    = REPtzCmd.eStop;
        speed   = 0;
    }
 
    // camera index (zero-based)
    cmd.cmd     = REPtzCmd.eSetPort;
    // The same REPtzCmd instance is filled and serialized three times, so the order of field
    // assignments and toBuffer calls matters. Camera ID 2 becomes port 1.
    cmd.parm1   = camId.getCameraId() - 1;
    cmd.toBuffer(b);

    cmd.cmd     = REPtzCmd.eSetSpeed;
    cmd.parm1   = speed;
    cmd.toBuffer(b);

    cmd.cmd   = move;
    // The move record uses the fixed parm1 value 4. Example: ordinal 6 gives eIrisClose at
    // eSpeedMedium, then this record.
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

  public RapidEyeIrisCtrlRequest(BVideoIrisEnum irisEnum, BRapidEyeCameraId camId)
  {
    this.irisEnum = irisEnum;
    this.camId     = camId;
  }

  BVideoIrisEnum irisEnum;
  BRapidEyeCameraId camId;
}
