/*
 * Builds and sends a focus command for one camera. The constructor stores the requested focus
 * value and camera, and toOutputStream turns them into three REPtzCmd records in one buffer:
 * select the camera's port, set a speed, then issue the focus move. The buffer is written to the
 * stream in a single call, so the records arrive in that order.
 */
package com.tridium.nrapidEye.messages.req.ptz;

import com.honeywell.rapidEyeObjects.REPtzCmd;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.videoDriver.enums.BVideoFocusEnum;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyeFocusCtrlRequest
         extends RapidEyeReq
{
  
 /**
  * Returns false on every path, whether the write succeeded or an exception was caught and
  * printed; nothing is thrown to the caller.
  */
 public boolean toOutputStream(OutputStream out)
  {

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();
    int move;
    int speed;

    // Ordinals 1 through 7 map to a move and a speed 0 to 3; speed 0 is paired only with
    // ordinal 1's auto focus and with the fallback.
    switch(focusEnum.getOrdinal())
    {
       
      case 1:
        move   = REPtzCmd.eAutoFocusOn;
        speed  = 0;
        break;
      case 2:
        move   = REPtzCmd.eFocusIn;
        speed  = REPtzCmd.eSpeedFast;
        break;
      case 3:
        move   = REPtzCmd.eFocusIn;
        speed  = REPtzCmd.eSpeedMedium;
        break;
      case 4:
        move   = REPtzCmd.eFocusIn;
        speed  = REPtzCmd.eSpeedSlow;
        break;
      case 5:
        move   = REPtzCmd.eFocusOut;
        speed  = REPtzCmd.eSpeedFast;
        break;
      case 6:
        move   = REPtzCmd.eFocusOut;
        speed  = REPtzCmd.eSpeedMedium;
        break;
      case 7:
        move   = REPtzCmd.eFocusOut;
        speed  = REPtzCmd.eSpeedSlow;
        break;

      // Any ordinal outside 1 to 7, ordinal 0 included, sends a stop with speed 0.
      default:
        move    = REPtzCmd.eStop;
        speed   = 0;
    }

    // camera index (zero-based)
    cmd.cmd     = REPtzCmd.eSetPort;
    // One REPtzCmd is reused for all three records, so each field is overwritten before its
    // toBuffer call. Camera ID 1 gives port 0, and ID 3 gives port 2.
    cmd.parm1   = camId.getCameraId() - 1;
    cmd.toBuffer(b);

    cmd.cmd     = REPtzCmd.eSetSpeed;
    cmd.parm1   = speed;
    cmd.toBuffer(b);

    cmd.cmd   = move;                  // Move
    // The move record always carries 4 in parm1, whichever move or stop was chosen; only the speed
    // record before it varies.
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

  public RapidEyeFocusCtrlRequest(BVideoFocusEnum focusEnum, BRapidEyeCameraId camId)
  {
    this.focusEnum = focusEnum;
    this.camId     = camId;
  }

  BVideoFocusEnum focusEnum;
  BRapidEyeCameraId camId;
}
