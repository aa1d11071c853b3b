/*
 * Starts or stops a boost (recording) for one camera. A new request defaults to start;
 * setStartRecording(false) before toOutputStream switches it to unboost. The chosen REBoostCmd
 * encoding is built into one buffer and written to the stream.
 */
package com.tridium.nrapidEye.messages.req.ptz;

import com.honeywell.rapidEyeObjects.REBoostCmd;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeReq;

import java.io.OutputStream;

import javax.baja.nre.util.ByteBuffer;

public class RapidEyeRecordingRequest
         extends RapidEyeReq
{

  /**
   * Fixed values: a response timeout of 100 here and zero retries below.
   */
  public int
  getResponseTimeOut(){
    return 100;
  }

  public int
  getRetryCount(){
    return 0;
  }

  public boolean
  toOutputStream(OutputStream out)
  {

     REBoostCmd rBoostCmd = new REBoostCmd();
     ByteBuffer b = new ByteBuffer();

     try {

       // Buffer building has its own try block, so if boost or unboost throws, the write below
       // still runs with whatever the buffer holds.
       if(getStartRecording())
         rBoostCmd.toBuffer_boost(b, camId.getCameraId() - 1);
       else
         rBoostCmd.toBuffer_unboost(b, camId.getCameraId() - 1);

     } catch (Exception e) {
       e.printStackTrace();
     }

     try {
       out.write(b.getBytes(), 0, b.getLength());
       out.flush();
     } catch (Exception e) {
       e.printStackTrace();
     }

     return false;
   }


  public boolean
  getStartRecording(){
    return startRecording;
  }
  public void
  setStartRecording(boolean startRecording){
    this.startRecording = startRecording;
  }


  boolean startRecording;
  /**
   * Called from the constructor, so a request starts recording unless changed.
   */
  private final void init()
  {
    startRecording = true;
  }

  public RapidEyeRecordingRequest(BRapidEyeCameraId camId)
  {
    init();
    this.camId = camId;
  }

  BRapidEyeCameraId camId;

}
