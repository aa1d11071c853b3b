/*
 * Represents one camera under a RapidEye DVR in the Niagara station. Pan, tilt, zoom, iris, focus,
 * preset and recording commands each build a request from the camera's BRapidEyeCameraId and send
 * it on the ancestor DVR's liveSession. Playback goes through makeVideoDecoder, which checks the
 * DVR, and then streamToDestination, which builds the stream and reports failures to that decoder.
 * Playback capability flags and speed limits live in fields set by initDefaults.
 */
package com.tridium.nrapidEye;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nrapidEye.events.BRapidEyeEventCameraExt;
import com.tridium.nrapidEye.events.BRapidEyeVideoEventRecall;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.req.RapidEyeCameraStreamUtil;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyeFocusCtrlRequest;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyeIrisCtrlRequest;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyeMoveToPresetRequest;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyePanTiltRequest;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyeRecordingRequest;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyeStorePresetRequest;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyeZoomRequest;
import com.tridium.nrapidEye.point.BRapidEyePreferences;
import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.videoDriver.alarm.BIVideoAlarmRecorder;
import com.tridium.videoDriver.camera.control.BIVideoPlaybackIndividualControls;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.event.BIVideoEventProvider;
import com.tridium.videoDriver.event.BVideoEventRecall;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BSourceState;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRapidEyeCamera extends BVideoCamera implements BIVideoAlarmRecorder, BIVideoPlaybackIndividualControls, BIVideoEventProvider {

  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////

  public static final Property videoDeviceId    = newProperty(0, new BRapidEyeCameraId(), SfUtil.incl("ed"));
  /**
   * Stored as BRapidEyePreferences but exposed through the BVideoSourcePreferences type of the
   * getters.
   */
  public static final Property videoPreferences = newProperty(0, new BRapidEyePreferences(), SfUtil.incl("ed"));
  
  /**
   * Holds nine preset ordinals, 1 to 9, with the display tags stored as given; this range labels
   * the preset action arguments.
   */
  public static final Property presetText       = newProperty(0, 
                                                              BEnumRange.make(new int[]{ 1, 2, 3, 4, 5, 6, 7, 8, 9 },
                                                                              new String[] { "$31", "$32", "$33", "$34", "$35", "$36", "$37", "$38", "$39" }),
                                                              null);

  public static final Property events = newProperty(0, new BRapidEyeEventCameraExt(), null);
  public static final Property eventRecaller = newProperty(6, new BRapidEyeVideoEventRecall(), null);
  
  public BVideoSourcePreferences getVideoPreferences() { return (BVideoSourcePreferences)get(videoPreferences); }
  public void setVideoPreferences(BVideoSourcePreferences v) { set(videoPreferences, v, null); }
  
  public BEnumRange getPresetText() { return (BEnumRange) get(presetText); }
  public void setPresetText(BEnumRange v) { set(presetText, v, null); }
  
  public BPointDeviceExt getEvents() { return (BPointDeviceExt)get(events); }
  public void setEvents(BPointDeviceExt v) { set(events, v, null); }
  
  public BVideoEventRecall getEventRecaller() { return (BVideoEventRecall)get(eventRecaller); }
  public void setEventRecaller(BVideoEventRecall v) { set(eventRecaller, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Actions
  ////////////////////////////////////////////////////////////////

  public static final Action moveToPreset = newAction(20, BDynamicEnum.make(0, (BEnumRange)presetText.getDefaultValue()), null);
  /**
   * Both preset actions take their static default from the initial presetText range;
   * getActionParameterDefault swaps in the current range at invoke time.
   */
  public void moveToPreset(BValue parm) { invoke(moveToPreset, parm, null); }

  public static final Action storePreset = newAction(20, BDynamicEnum.make(0, (BEnumRange)presetText.getDefaultValue()), null);
  public void storePreset(BValue parm) { invoke(storePreset, parm, null); }
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * For either preset action, returns a dynamic enum at the first ordinal of the current
   * presetText, or at ordinal 0 when the range has none; for example, ordinals {3, 5} give ordinal
   * 3 with that range.
   */
  public BValue getActionParameterDefault(Action action)
  {
    if (action.equals(moveToPreset) || action.equals(storePreset))
    {
      BEnumRange r = getPresetText();
      int[] ordinals = r.getOrdinals();
      int ordinal = 0;
      if (ordinals == null || ordinals.length == 0)
      {
        ordinal = 0;
      }
      else
      {
        ordinal = ordinals[0];
      }
      return BDynamicEnum.make(ordinal, r);
    }
    else
      return super.getActionParameterDefault(action);
  }

  public Action getMoveToPresetAction() {
    return moveToPreset;
  }

  public Action getStorePresetAction() {
    return storePreset;
  }

  /**
   * Reports the ping as successful without sending anything to the device.
   */
  public void doPing() {
    pingOk();
  }

  /**
   * Each control handler follows the same pattern. Any exception, including a null DVR from
   * getRapidEyeDvr or a device id of another type, is printed and swallowed, so callers get no
   * failure result.
   */
  public void onIrisControl(BVideoIrisEnum evt)   {
    try {
      
      RapidEyeIrisCtrlRequest req = new RapidEyeIrisCtrlRequest(evt, (BRapidEyeCameraId)getVideoDeviceId());
      
      getRapidEyeDvr().liveSession.sendMessage(req);

   } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  public void onFocusControl(BVideoFocusEnum evt) {
    try {
      
      RapidEyeFocusCtrlRequest req = new RapidEyeFocusCtrlRequest(evt, (BRapidEyeCameraId)getVideoDeviceId());
      
      getRapidEyeDvr().liveSession.sendMessage(req);

    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  public void onMove(BVideoPanTiltEnum evt)       {
    try {
      
      RapidEyePanTiltRequest req = new RapidEyePanTiltRequest(evt, (BRapidEyeCameraId)getVideoDeviceId());
      
      getRapidEyeDvr().liveSession.sendMessage(req);

    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  public void onZoom(BVideoZoomEnum evt)          {
    try {
      
      RapidEyeZoomRequest req = new RapidEyeZoomRequest(evt, (BRapidEyeCameraId)getVideoDeviceId());
      
      getRapidEyeDvr().liveSession.sendMessage(req);
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  /**
   * v must be a BDynamicEnum such as getActionParameterDefault builds; a value of another type
   * fails the cast, and the error is only printed.
   */
  public void doMoveToPreset(BValue v) {
    try {
      
      RapidEyeMoveToPresetRequest req = new RapidEyeMoveToPresetRequest((BDynamicEnum)v, (BRapidEyeCameraId)getVideoDeviceId());
      
      getRapidEyeDvr().liveSession.sendMessage(req);
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }
    
  public void doStorePreset(BValue v) {
    try {
      
      RapidEyeStorePresetRequest req = new RapidEyeStorePresetRequest((BDynamicEnum)v, (BRapidEyeCameraId)getVideoDeviceId());
      
      getRapidEyeDvr().liveSession.sendMessage(req);

    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  
  /**
   * Leaves the playback parameters unchanged.
   */
  public void initPlaybackParams(BPlaybackParams params, IVideoSession session) {
    
  }

  /**
   * Calls lease on the DVR before reading its health and status. It returns null when the DVR is
   * down or its status is not ok, so no decoder is created for an unavailable unit.
   */
  public IVideoDecoder makeVideoDecoder(BPlaybackParams params) {
    BRapidEyeDvr dvr = getRapidEyeDvr();
    
    dvr.lease(3);
    if (dvr.getHealth().getDown() || !dvr.getStatus().isOk()) return null;
    
    return new RapidEyeDecoder();
  }

    
  public BRapidEyeNetwork getRapidEyeNetwork() { return (BRapidEyeNetwork)vnetwork(); }
  
  public void streamToDestination(BPlaybackParams params, IVideoDestination dest) {

    try {
    
      // Throws only when loadDll returns true and connectCommunicator returns a negative value;
      // when loadDll returns false, connectCommunicator is not called.
      if(getRapidEyeNetwork().loadDll() && getRapidEyeDvr().connectCommunicator() < 0)
      {
        throw new BajaRuntimeException("Dll Not loaded / can not initialize communication.");
      }

      RapidEyeCameraStreamUtil streamUtil = new RapidEyeCameraStreamUtil(this, params, getRapidEyeDvr(), dest);
      // The catch below casts the destination's decoder to RapidEyeDecoder, so dest must carry the
      // decoder made by makeVideoDecoder.
      dest.receiveVideoStream(streamUtil.makeVideoStream());
    } catch (Exception e) {
      // report the failure reason to the decoder and stop it
      ((RapidEyeDecoder) dest.getVideoDecoder()).showReason = e.getMessage();
      ((RapidEyeDecoder) dest.getVideoDecoder()).stopDecoding(null);
    }
  
  }

  /**
   * Walks up the parent chain to the nearest BRapidEyeDvr and returns null when there is none.
   */
  public BRapidEyeDvr getRapidEyeDvr() { 
    BComplex p = getParent();
    while (p != null && !(p instanceof BRapidEyeDvr)) p = p.getParent();
    return (BRapidEyeDvr)p; 
  }

  public Type getNetworkType() { return BRapidEyeNetwork.TYPE; }
  /**
   * Cameras may only be placed under a BRapidEyeCameraDeviceExt.
   */
  public boolean isParentLegal(BComponent c) {
    return c instanceof BRapidEyeCameraDeviceExt;
  }

  
  public void videoCameraStarted()
  throws Exception
  {
    // default the description to the discovery name followed by the camera id
    BRapidEyeCameraId id = (BRapidEyeCameraId) getVideoDeviceId();
    // Only an empty description is replaced, and the two parts are joined with no separator; for
    // example, discovery name Cam and camera id 2 give Cam2.
    if(id.getDescription().equals("")){
      StringBuffer strBuf = new StringBuffer();
      strBuf.append(id.getDiscoveryName());
      strBuf.append(id.getCameraId());
      id.setDescription(strBuf.toString());
    }
  }
  
  /**
   * Sends a start request for any alarm whose source state is not normal and a stop request when
   * it is normal; send errors are printed and swallowed.
   */
  public void startRecordingAlarm(BAlarmRecord alarmRecord) {
	RapidEyeRecordingRequest req = new RapidEyeRecordingRequest((BRapidEyeCameraId)getVideoDeviceId());
	req.setStartRecording(true);
	if (alarmRecord.getSourceState() == BSourceState.normal)
	{
		req.setStartRecording(false);
	}
	
	try {
        getRapidEyeDvr().liveSession.sendMessage(req);
      } 
      catch (Exception e) {
        e.printStackTrace();
      }
  }
  
  /**
   * Each playback capability getter returns the matching flag from initDefaults: forward, fast
   * forward and pause are on, and both rewinds are off.
   */
  public boolean isFastForwardEnabled() {
    return ffwdSupported;
  }

  public boolean isFastRewindEnabled() {
    return frwndSupported;
  }

  public boolean isSlowForwardEnabled() {
    return fwdSupported;
  }

  public boolean isSlowRewindEnabled() {
    return rwndSupported;
  }

  public boolean isPauseEnabled() {
    return pauseSupported;
  }

  /**
   * Returns the station's current time rather than a time read from the camera.
   */
  public BAbsTime getCameraTime() {
    return BAbsTime.now();
  }
  
  /**
   * Reads the flag under this camera's monitor; the field is also public and starts false.
   */
  public synchronized boolean getCapabilitiesUpdated() { return capabilitiesUpdated; }
  
  public boolean capabilitiesUpdated;
  boolean fwdSupported;
  boolean rwndSupported;
  boolean ffwdSupported;
  boolean frwndSupported;
  boolean pauseSupported;
  
  /**
   * Speed limits are kept as pairs with the Denom fields; the defaults are 16 over 1 for the
   * maximum and 1 over 8 for the minimum.
   */
  public int maxFwdEnum;
  public int maxFwdDenom;
  public int minFwdEnum;
  public int minFwdDenom;
  
  
  ////////////////////////////////////////////////////////////////
  // Class
  ////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BRapidEyeCamera.class);
  /**
   * Called from the constructor so every new camera starts with the same capability flags and
   * speed limits.
   */
  private final void initDefaults() {
    capabilitiesUpdated = false;
    fwdSupported = true;
    rwndSupported = false;
    ffwdSupported = true;
    frwndSupported = false;
    pauseSupported = true;

    maxFwdEnum = 16;
    maxFwdDenom = 1;
    minFwdEnum = 1;
    minFwdDenom = 8;
  }

  public BRapidEyeCamera() {
    initDefaults();
  }
  

  /**
   * Because it is static, one lock object is shared by every camera in the JVM.
   */
  public static Object syncObject = new Object();

}
