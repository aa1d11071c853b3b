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
  public boolean toOutputStream(OutputStream out)
  {

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();
    int move;
    int mode;

    // Ordinals 2 through 7 choose move code 3 or 4 with mode 3, 2 or 1. Ordinal 1 has no case, so
    // it falls to the default along with 0 and any other value.
    switch(zoomEnum.getOrdinal())
    {
      case 2:
        move   = 3;
        mode   = 3;
        break;
      case 3:
        move   = 3;
        mode   = 2;
        break;
      case 4:
        move   = 3;
        mode   = 1;
        break;
      case 5:
        move   = 4;
        mode   = 3;
        break;
        
      case 6:
        move   = 4;
        mode   = 2;
        break;
      case 7:
        move   = 4;
        mode   = 1;
        break;
      
      
      // Unhandled ordinals send move code 11 with mode 0.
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

    cmd.cmd   = move;                     // Move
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
