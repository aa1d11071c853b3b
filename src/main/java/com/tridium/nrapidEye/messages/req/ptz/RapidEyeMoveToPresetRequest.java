/*
 * Sends a go-to-preset command for one camera. The constructor stores a preset enum and camera,
 * and toOutputStream writes two REPtzCmd records in one buffer: the port select, then ePresetGoTo
 * carrying the preset number.
 */
package com.tridium.nrapidEye.messages.req.ptz;

import com.honeywell.rapidEyeObjects.REPtzCmd;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeReq;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BDynamicEnum;

public class RapidEyeMoveToPresetRequest
         extends RapidEyeReq
{

  public boolean toOutputStream(OutputStream out)
  {

    REPtzCmd cmd = new REPtzCmd();
    ByteBuffer b = new ByteBuffer();

    // camera index (zero-based)
    cmd.cmd   = REPtzCmd.eSetPort;
    cmd.parm1 = camId.getCameraId() - 1;
    cmd.toBuffer(b);

    cmd.cmd     = REPtzCmd.ePresetGoTo;
    cmd.parm1   = getPresetId();
    cmd.toBuffer(b);

    try {
      out.write(b.getBytes(), 0, b.getLength());
      out.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

   /**
    * Uses the enum ordinal with no offset, unlike the camera ID, which is reduced by one; ordinal
    * 3 sends preset 3.
    */
   public int getPresetId(){
     return presetPosition.getOrdinal();
  }

  public RapidEyeMoveToPresetRequest(BDynamicEnum presetPosition, BRapidEyeCameraId camId)
  {
     this.presetPosition = presetPosition;
     this.camId = camId;
  }

  BDynamicEnum presetPosition;
  BRapidEyeCameraId camId;
}
