package com.tridium.nrapidEye.messages.req.ptz;

import com.honeywell.rapidEyeObjects.REPtzCmd;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeReq;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyePanTiltRequest
         extends RapidEyeReq

{

  public boolean
  toOutputStream(OutputStream out)
  {

    int dir;
    int type;
    int data;


    // Ordinals cycle in groups of three: the first of each group gives dir 1, the second dir 2,
    // and the third or any other value dir 3.
    switch(panTiltEnum.getOrdinal())
      {
      case 1:
      case 4:
      case 7:
      case 10:
      case 13:
      case 16:
      case 19:
      case 22:
        dir = 1;
        break;
      case 2:
      case 5:
      case 8:
      case 11:
      case 14:
      case 17:
      case 20:
      case 23:
        dir = 2;
        break;
      default:
        dir = 3;
    }
    
    // angle in degrees, three ordinals per direction
    switch(panTiltEnum.getOrdinal())
    {

      case 1:
      case 2:
      case 3:
        type = 2;
        data = 90;
        break;
      case 4:
      case 5:
      case 6:
        type = 2;
        data = 135;
        break;
      case 7:
      case 8:
      case 9:
        type = 2;
        data = 180;
        break;
      case 10:
      case 11:
      case 12:
        type = 2;
        data = 225;
        break;
      case 13:
      case 14:
      case 15:
        type = 2;
        data = 270;
        break;
      case 16:
      case 17:
      case 18:
        type = 2;
        data = 315;
        break;
      case 19:
      case 20:
      case 21:
        type = 2;
        data = 0;
        break;
      case 22:
      case 23:
      case 24:
        type = 2;
        data = 45;
        break;

      default:
        type = 11;
        data = 0;
    }

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();

    // camera index (zero-based)
    cmd.cmd     = 0;
    // Camera ids are taken as one-based; an id of 0 gives a camera index of -1.
    cmd.parm1   = camId.getCameraId() - 1;
    cmd.toBuffer(b);

    cmd.cmd     = 1;
    cmd.parm1   = dir;
    cmd.toBuffer(b);

    // Unlike the other PTZ requests, the last record carries the angle in parm1 and the value 4 in
    // parm2.
    cmd.cmd   = type;                 
    cmd.parm1 = data;
    cmd.parm2 = 4;
    cmd.toBuffer(b);

    try {
      out.write(b.getBytes(), 0, b.getLength());
      out.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

  public RapidEyePanTiltRequest(BVideoPanTiltEnum panTiltEnum, BRapidEyeCameraId camId)
  {
    this.panTiltEnum = panTiltEnum;
    this.camId = camId;
  }

  BVideoPanTiltEnum panTiltEnum;
  BRapidEyeCameraId camId;
}
