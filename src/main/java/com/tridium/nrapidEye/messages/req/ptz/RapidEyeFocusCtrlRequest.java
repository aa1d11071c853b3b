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
  
 public boolean toOutputStream(OutputStream out)
  {

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();
    int move;
    int mode;

    // Ordinals 1 through 7 map to a move code and a mode 0 to 3; mode 0 is paired only with
    // ordinal 1's move code and with the fallback.
    switch(focusEnum.getOrdinal())
    {
       
      case 1:
        move   = 13;
        mode   = 0;
        break;
      case 2:
        move   = 5;
        mode   = 3;
        break;
      case 3:
        move   = 5;
        mode   = 2;
        break;
      case 4:
        move   = 5;
        mode   = 1;
        break;
      case 5:
        move   = 6;
        mode   = 3;
        break;
      case 6:
        move   = 6;
        mode   = 2;
        break;
      case 7:
        move   = 6;
        mode   = 1;
        break;

      // Any ordinal outside 1 to 7, ordinal 0 included, sends move code 11 with mode 0.
      default:
        move    = 11;
        mode    = 0;
    }

    // camera index (zero-based)
    cmd.cmd     = 0;
    // Camera ids are taken as one-based; an id of 0 gives a camera index of -1.
    cmd.parm1   = camId.getCameraId() - 1;
    cmd.toBuffer(b);

    // The command object is reused, so each field set here overwrites the previous one before the
    // next toBuffer call appends another record.
    cmd.cmd     = 1;
    cmd.parm1   = mode;
    cmd.toBuffer(b);

    cmd.cmd   = move;                  // Move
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
