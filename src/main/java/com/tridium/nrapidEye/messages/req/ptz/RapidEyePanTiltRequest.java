/*
 * Sends a pan/tilt move for one camera. The stored enum ordinal drives two independent switches,
 * one choosing a speed and one choosing a direction angle. Three REPtzCmd records (port, speed,
 * move) are then appended to one buffer and written to the stream in a single call.
 */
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

  /**
   * Returns false whether or not the write succeeded.
   */
  public boolean
  toOutputStream(OutputStream out)
  {

    int speed;
    int move;
    int angle;


    // Ordinals cycle in groups of three: the first of each group gives slow speed, the second
    // medium, and the third or any other value fast.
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
        speed = REPtzCmd.eSpeedSlow;
        break;
      case 2:
      case 5:
      case 8:
      case 11:
      case 14:
      case 17:
      case 20:
      case 23:
        speed = REPtzCmd.eSpeedMedium;
        break;
      // Ordinals 3, 6, 9 and so on up to 24 reach fast speed through this default, as do 0 and any
      // out-of-range value.
      default:
        speed = REPtzCmd.eSpeedFast;
    }
    
    // angle in degrees, three ordinals per direction
    switch(panTiltEnum.getOrdinal())
    {

      // Angle follows 90 plus 45 for each group of three, wrapping at 360. Ordinal 5 is in group
      // 1, giving 135 at medium speed; ordinal 20 is in group 6, where 90 plus 270 is 360, which
      // wraps to 0.
      case 1:
      case 2:
      case 3:
        move = REPtzCmd.ePanTilt;
        angle = 90;
        break;
      case 4:
      case 5:
      case 6:
        move = REPtzCmd.ePanTilt;
        angle = 135;
        break;
      case 7:
      case 8:
      case 9:
        move = REPtzCmd.ePanTilt;
        angle = 180;
        break;
      case 10:
      case 11:
      case 12:
        move = REPtzCmd.ePanTilt;
        angle = 225;
        break;
      case 13:
      case 14:
      case 15:
        move = REPtzCmd.ePanTilt;
        angle = 270;
        break;
      case 16:
      case 17:
      case 18:
        move = REPtzCmd.ePanTilt;
        angle = 315;
        break;
      case 19:
      case 20:
      case 21:
        move = REPtzCmd.ePanTilt;
        angle = 0;
        break;
      case 22:
      case 23:
      case 24:
        move = REPtzCmd.ePanTilt;
        angle = 45;
        break;

      // Ordinal 0 or any value above 24 sends eStop with angle 0, still preceded by a speed
      // record.
      default:
        move = REPtzCmd.eStop;
        angle = 0;
    }

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();

    // camera index (zero-based)
    cmd.cmd     = REPtzCmd.eSetPort;
    cmd.parm1   = camId.getCameraId() - 1;
    cmd.toBuffer(b);

    cmd.cmd     = REPtzCmd.eSetSpeed;
    cmd.parm1   = speed;
    cmd.toBuffer(b);

    cmd.cmd   = move;
    cmd.parm1 = angle;
    // Unlike the focus, iris and zoom moves, the angle goes in parm1, so the fixed value 4 is
    // carried in parm2.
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
