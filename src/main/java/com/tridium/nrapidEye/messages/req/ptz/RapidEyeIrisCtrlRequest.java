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
  public boolean
  toOutputStream(OutputStream out)
  {

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();
    int move;
    int mode;

    // Ordinals 1 through 7 pick a move code and a mode 0 to 3, following the same pattern as focus
    // but with move codes 12, 7 and 8.
    switch(irisEnum.getOrdinal())
    {
       
      case 1:
        move   = 12;
        mode   = 0;
        break;
      case 2:
        move   = 7;
        mode   = 3;
        break;
      case 3:
        move   = 7;
        mode   = 2;
        break;
      case 4:
        move   = 7;
        mode   = 1;
        break;
      case 5:
        move   = 8;
        mode   = 3;
        break;
      case 6:
        move   = 8;
        mode   = 2;
        break;
      case 7:
        move   = 8;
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

    // The command object is reused, so each field set here replaces the previous value before the
    // next record is appended.
    cmd.cmd     = 1;
    cmd.parm1   = mode;
    cmd.toBuffer(b);

    cmd.cmd   = move;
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
