package com.tridium.nrapidEye;

import com.honeywell.rapidEyeObjects.RESensors;
import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.comm.tcp.ITcpEventListener;
import com.tridium.ndriver.comm.tcp.TcpLinkLayer;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.nrapidEye.comm.RapidEyeCommFilter;
import com.tridium.nrapidEye.comm.RapidEyeTcpListener;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.identify.BRapidEyeDvrId;
import com.tridium.nrapidEye.identify.BRapidEyeIpAddress;
import com.tridium.nrapidEye.messages.req.RapidEyeCameraDiscoverRequest;
import com.tridium.nrapidEye.messages.req.RapidEyeDvrPingRequest;
import com.tridium.nrapidEye.messages.req.alarm.RapidEyeAlarmSessionRequest;
import com.tridium.nrapidEye.messages.req.events.RapidEyeEventSessionRequest;
import com.tridium.nrapidEye.messages.req.events.RapidEyeSensorsRequest;
import com.tridium.nrapidEye.messages.req.live.RapidEyeLiveSessionRequest;
import com.tridium.nrapidEye.messages.req.live.RapidEyeOpenLiveRequest;
import com.tridium.nrapidEye.messages.rsp.RapidEyeCameraDiscoverResponse;
import com.tridium.nrapidEye.messages.rsp.RapidEyeDvrPingResponse;
import com.tridium.nrapidEye.messages.rsp.RapidEyeSensorsResponse;
import com.tridium.nrapidEye.messages.rsp.RapidEyeSessionResponse;
import com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails;
import com.tridium.nrapidEye.point.BRapidEyeResolutionDetails;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.nvideo.display.BDisplayDeviceExt;
import com.tridium.nvideo.dvr.BVideoDvr;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;

import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.log.Log;
import javax.baja.security.BPassword;
import javax.baja.space.BComponentSpace;
import javax.baja.spy.SpyWriter;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BajaException;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

public class BRapidEyeDvr
   extends BVideoDvr
   implements ITcpEventListener
{
   /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "address"

  /**
   * Slot for the {@code address} property.
   */
  public static final Property address = newProperty(0, new BRapidEyeIpAddress(),SfUtil.incl("ed"));

  //endregion Property "address"

  //region Property "videoDeviceId"

  /**
   * Slot for the {@code videoDeviceId} property.
   */
  public static final Property videoDeviceId = newProperty(0, new BRapidEyeDvrId(),SfUtil.incl("ed"));

  //endregion Property "videoDeviceId"

  //region Property "displays"

  /**
   * Slot for the {@code displays} property.
   */
  public static final Property displays = newProperty(Flags.HIDDEN, new BDisplayDeviceExt(),null);

  //endregion Property "displays"

  //region Property "initStatus"

  /**
   * Slot for the {@code initStatus} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getInitStatus
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setInitStatus
   */
  public static final Property initStatus = newProperty(Flags.READONLY,"",SfUtil.incl("ed"));

  /**
   * Get the {@code initStatus} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#initStatus
   */
  public String getInitStatus() { return getString(initStatus); }

  /**
   * Set the {@code initStatus} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#initStatus
   */
  public void setInitStatus(String v) { setString(initStatus,v,null); }

  //endregion Property "initStatus"

  //region Property "alarmSourceInfo"

  /**
   * Slot for the {@code alarmSourceInfo} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getAlarmSourceInfo
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setAlarmSourceInfo
   */
  public static final Property alarmSourceInfo = newProperty(0, initAlarmSourceInfo(),null);

  /**
   * Get the {@code alarmSourceInfo} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#alarmSourceInfo
   */
  public BAlarmSourceInfo getAlarmSourceInfo() { return (BAlarmSourceInfo)get(alarmSourceInfo); }

  /**
   * Set the {@code alarmSourceInfo} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#alarmSourceInfo
   */
  public void setAlarmSourceInfo(BAlarmSourceInfo v) { set(alarmSourceInfo,v,null); }

  //endregion Property "alarmSourceInfo"

  //region Property "rapidEyeUserName"

  /**
   * Slot for the {@code rapidEyeUserName} property.
   * User name for the DVR.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getRapidEyeUserName
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setRapidEyeUserName
   */
  public static final Property rapidEyeUserName = newProperty(0, "administrator",SfUtil.incl("ed"));

  /**
   * Get the {@code rapidEyeUserName} property.
   * User name for the DVR.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#rapidEyeUserName
   */
  public String getRapidEyeUserName() { return getString(rapidEyeUserName); }

  /**
   * Set the {@code rapidEyeUserName} property.
   * User name for the DVR.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#rapidEyeUserName
   */
  public void setRapidEyeUserName(String v) { setString(rapidEyeUserName,v,null); }

  //endregion Property "rapidEyeUserName"

  //region Property "rapidEyePassword"

  /**
   * Slot for the {@code rapidEyePassword} property.
   * Password for the DVR.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getRapidEyePassword
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setRapidEyePassword
   */
  public static final Property rapidEyePassword = newProperty(0, BPassword.make(""),SfUtil.incl("ed"));

  /**
   * Get the {@code rapidEyePassword} property.
   * Password for the DVR.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#rapidEyePassword
   */
  public BPassword getRapidEyePassword() { return (BPassword)get(rapidEyePassword); }

  /**
   * Set the {@code rapidEyePassword} property.
   * Password for the DVR.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#rapidEyePassword
   */
  public void setRapidEyePassword(BPassword v) { set(rapidEyePassword,v,null); }

  //endregion Property "rapidEyePassword"

  //region Property "durationForEvents"

  /**
   * Slot for the {@code durationForEvents} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getDurationForEvents
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setDurationForEvents
   */
  public static final Property durationForEvents = newProperty(0, BRelTime.makeMinutes(30),SfUtil.incl("ed",BFacets.make("min",BRelTime.makeMinutes(1),"max",BRelTime.makeHours(240))));

  /**
   * Get the {@code durationForEvents} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#durationForEvents
   */
  public BRelTime getDurationForEvents() { return (BRelTime)get(durationForEvents); }

  /**
   * Set the {@code durationForEvents} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#durationForEvents
   */
  public void setDurationForEvents(BRelTime v) { set(durationForEvents,v,null); }

  //endregion Property "durationForEvents"

  //region Property "foxVideoStreamPreferred"

  /**
   * Slot for the {@code foxVideoStreamPreferred} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getFoxVideoStreamPreferred
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setFoxVideoStreamPreferred
   */
  public static final Property foxVideoStreamPreferred = newProperty(Flags.HIDDEN, BFoxVideoStreamEnum.no,null);

  /**
   * Get the {@code foxVideoStreamPreferred} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#foxVideoStreamPreferred
   */
  public BFoxVideoStreamEnum getFoxVideoStreamPreferred() { return (BFoxVideoStreamEnum)get(foxVideoStreamPreferred); }

  /**
   * Set the {@code foxVideoStreamPreferred} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#foxVideoStreamPreferred
   */
  public void setFoxVideoStreamPreferred(BFoxVideoStreamEnum v) { set(foxVideoStreamPreferred,v,null); }

  //endregion Property "foxVideoStreamPreferred"

  //region Property "cameras"

  /**
   * Slot for the {@code cameras} property.
   * This folder contains the DVR's cameras.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getCameras
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setCameras
   */
  public static final Property cameras = newProperty(0, new BRapidEyeCameraDeviceExt(),null);

  /**
   * Get the {@code cameras} property.
   * This folder contains the DVR's cameras.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#cameras
   */
  public BCameraDeviceExt getCameras() { return (BCameraDeviceExt)get(cameras); }

  /**
   * Set the {@code cameras} property.
   * This folder contains the DVR's cameras.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#cameras
   */
  public void setCameras(BCameraDeviceExt v) { set(cameras,v,null); }

  //endregion Property "cameras"

  //region Property "highResolutionInfo"

  /**
   * Slot for the {@code highResolutionInfo} property.
   * Parameters for High Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getHighResolutionInfo
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setHighResolutionInfo
   */
  public static final Property highResolutionInfo = newProperty(0, BRapidEyeResolutionDetails.makeDetails(1280,720),SfUtil.incl("ed"));

  /**
   * Get the {@code highResolutionInfo} property.
   * Parameters for High Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#highResolutionInfo
   */
  public BRapidEyeResolutionDetails getHighResolutionInfo() { return (BRapidEyeResolutionDetails)get(highResolutionInfo); }

  /**
   * Set the {@code highResolutionInfo} property.
   * Parameters for High Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#highResolutionInfo
   */
  public void setHighResolutionInfo(BRapidEyeResolutionDetails v) { set(highResolutionInfo,v,null); }

  //endregion Property "highResolutionInfo"

  //region Property "medResolutionInfo"

  /**
   * Slot for the {@code medResolutionInfo} property.
   * Parameters for Medium Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getMedResolutionInfo
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setMedResolutionInfo
   */
  public static final Property medResolutionInfo = newProperty(0, BRapidEyeResolutionDetails.makeDetails(640,480),SfUtil.incl("ed"));

  /**
   * Get the {@code medResolutionInfo} property.
   * Parameters for Medium Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#medResolutionInfo
   */
  public BRapidEyeResolutionDetails getMedResolutionInfo() { return (BRapidEyeResolutionDetails)get(medResolutionInfo); }

  /**
   * Set the {@code medResolutionInfo} property.
   * Parameters for Medium Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#medResolutionInfo
   */
  public void setMedResolutionInfo(BRapidEyeResolutionDetails v) { set(medResolutionInfo,v,null); }

  //endregion Property "medResolutionInfo"

  //region Property "lowResolutionInfo"

  /**
   * Slot for the {@code lowResolutionInfo} property.
   * Parameters for Low Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getLowResolutionInfo
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setLowResolutionInfo
   */
  public static final Property lowResolutionInfo = newProperty(0, BRapidEyeResolutionDetails.makeDetails(320,240),SfUtil.incl("ed"));

  /**
   * Get the {@code lowResolutionInfo} property.
   * Parameters for Low Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#lowResolutionInfo
   */
  public BRapidEyeResolutionDetails getLowResolutionInfo() { return (BRapidEyeResolutionDetails)get(lowResolutionInfo); }

  /**
   * Set the {@code lowResolutionInfo} property.
   * Parameters for Low Resolution video Streams.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#lowResolutionInfo
   */
  public void setLowResolutionInfo(BRapidEyeResolutionDetails v) { set(lowResolutionInfo,v,null); }

  //endregion Property "lowResolutionInfo"

  //region Property "frameRateInfo"

  /**
   * Slot for the {@code frameRateInfo} property.
   * These are the Frame Rate parameters for the Video Devices attached to this Dvr.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getFrameRateInfo
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setFrameRateInfo
   */
  public static final Property frameRateInfo = newProperty(Flags.HIDDEN, new BRapidEyeFrameRateDetails(),SfUtil.incl("ed"));

  /**
   * Get the {@code frameRateInfo} property.
   * These are the Frame Rate parameters for the Video Devices attached to this Dvr.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#frameRateInfo
   */
  public BRapidEyeFrameRateDetails getFrameRateInfo() { return (BRapidEyeFrameRateDetails)get(frameRateInfo); }

  /**
   * Set the {@code frameRateInfo} property.
   * These are the Frame Rate parameters for the Video Devices attached to this Dvr.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#frameRateInfo
   */
  public void setFrameRateInfo(BRapidEyeFrameRateDetails v) { set(frameRateInfo,v,null); }

  //endregion Property "frameRateInfo"

  //region Property "vendor"

  /**
   * Slot for the {@code vendor} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getVendor
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setVendor
   */
  public static final Property vendor = newProperty(Flags.READONLY, "Honeywell",SfUtil.incl("ed"));

  /**
   * Get the {@code vendor} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#vendor
   */
  public String getVendor() { return getString(vendor); }

  /**
   * Set the {@code vendor} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#vendor
   */
  public void setVendor(String v) { setString(vendor,v,null); }

  //endregion Property "vendor"

  //region Property "productName"

  /**
   * Slot for the {@code productName} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getProductName
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setProductName
   */
  public static final Property productName = newProperty(Flags.READONLY, "RapidEye",null);

  /**
   * Get the {@code productName} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productName
   */
  public String getProductName() { return getString(productName); }

  /**
   * Set the {@code productName} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productName
   */
  public void setProductName(String v) { setString(productName,v,null); }

  //endregion Property "productName"

  //region Property "productVersion"

  /**
   * Slot for the {@code productVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getProductVersion
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setProductVersion
   */
  public static final Property productVersion = newProperty(Flags.READONLY, "",null);

  /**
   * Get the {@code productVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productVersion
   */
  public String getProductVersion() { return getString(productVersion); }

  /**
   * Set the {@code productVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productVersion
   */
  public void setProductVersion(String v) { setString(productVersion,v,null); }

  //endregion Property "productVersion"

  //region Property "productMajorVersion"

  /**
   * Slot for the {@code productMajorVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getProductMajorVersion
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setProductMajorVersion
   */
  public static final Property productMajorVersion = newProperty(Flags.READONLY, 4,null);

  /**
   * Get the {@code productMajorVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productMajorVersion
   */
  public int getProductMajorVersion() { return getInt(productMajorVersion); }

  /**
   * Set the {@code productMajorVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productMajorVersion
   */
  public void setProductMajorVersion(int v) { setInt(productMajorVersion,v,null); }

  //endregion Property "productMajorVersion"

  //region Property "productMinorVersion"

  /**
   * Slot for the {@code productMinorVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#getProductMinorVersion
   * @see com.tridium.nrapidEye.BRapidEyeDvr#setProductMinorVersion
   */
  public static final Property productMinorVersion = newProperty(Flags.READONLY, 9,null);

  /**
   * Get the {@code productMinorVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productMinorVersion
   */
  public int getProductMinorVersion() { return getInt(productMinorVersion); }

  /**
   * Set the {@code productMinorVersion} property.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#productMinorVersion
   */
  public void setProductMinorVersion(int v) { setInt(productMinorVersion,v,null); }

  //endregion Property "productMinorVersion"

  //region Action "startSessions"

  /**
   * Slot for the {@code startSessions} action.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#startSessions()
   */
  public static final Action startSessions = newAction(0,null);

  /**
   * Invoke the {@code startSessions} action.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#startSessions
   */
  public void startSessions() { invoke(startSessions,null,null); }

  //endregion Action "startSessions"

  //region Action "stopSessions"

  /**
   * Slot for the {@code stopSessions} action.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#stopSessions()
   */
  public static final Action stopSessions = newAction(0,null);

  /**
   * Invoke the {@code stopSessions} action.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#stopSessions
   */
  public void stopSessions() { invoke(stopSessions,null,null); }

  //endregion Action "stopSessions"

  //region Action "restartSessions"

  /**
   * Slot for the {@code restartSessions} action.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#restartSessions()
   */
  public static final Action restartSessions = newAction(0,null);

  /**
   * Invoke the {@code restartSessions} action.
   * @see com.tridium.nrapidEye.BRapidEyeDvr#restartSessions
   */
  public void restartSessions() { invoke(restartSessions,null,null); }

  //endregion Action "restartSessions"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeDvr.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  public boolean needToDisconnect = false; // flag to indicate that we will disconnect the dll connection on next connectcommunicator
  /**
   * -1 means no native connection. connectCommunicator sets -10 after a failed connect.
   */
  public int dvrId = -1 ; // dvr id in the communicator dll
  /**
   * Session state values. They are not consecutive: 3 is unused, so stateToString would show "??"
   * for it.
   */
  static final int SESSION_INIT      = 0;
  static final int SESSION_STARTING  = 1;
  static final int SESSION_ACTIVE    = 2;
  static final int SESSION_FAULT     = 4;
  static final int SESSION_STOPPED   = 5;
  RapidEyeTcpListener listener;
  public LiveSession liveSession;
  public AlarmSession alarmSession;
  public EventSession eventSession;
  /**
   * Shared by every DVR instance, so the one-second spacing in connectCommunicator applies across
   * all DVRs together.
   */
  static long ticks=Clock.ticks();


////////////////////////////////////////////////////////////////
// Property / Auxiliary info
////////////////////////////////////////////////////////////////

  @Override
  public Type getNetworkType()
  {
    return BRapidEyeNetwork.TYPE;
  }

  @Override
  public Type getVideoCameraType()
  {
    return BRapidEyeCamera.TYPE;
  }

  @Override
  protected Type getMultistreamVideoStreamRequestType()
  {
    return null;
  }

  @Override
  public boolean supportsMultistream()
  {
    return false;
  }

/////////////////////////////////////////////////////////////////
// Implementation
/////////////////////////////////////////////////////////////////

  @Override
  public void initPlaybackParams( BPlaybackParams params, IVideoSession session )
  {

  }

  @Override
  public IVideoDecoder makeVideoDecoder(BPlaybackParams params)
  {
     return null;
  }

  @Override
  public void streamToDestination( BPlaybackParams params, IVideoDestination videoBean )
  {
  }

  /**
   * The sessions must exist before doStartSessions posts the task that uses them. The TCP event
   * listener is registered before any session opens a socket, so no termination event is lost.
   */
  @Override
  public void videoDvrStarted() throws Exception
  {
    super.videoDvrStarted();

    // Id 0 means no id has been assigned yet. See fixId.
    if ( getDvrId() == BRapidEyeDvrId.UNINITIALIZED )
      fixId();

    if (!supportsMultistream())
    {
      setFlags(multistreamPreferences, getFlags(multistreamPreferences) | Flags.READONLY | Flags.HIDDEN);
    }

    NComm c = getRapidEyeVideoNetwork().tcpcomm();
    link().registerTcpEvenListener(this);
    liveSession = new LiveSession();
    alarmSession = new AlarmSession();
    eventSession = new EventSession();
    doStartSessions();
    listener = new RapidEyeTcpListener(this); // create listener for discover
    c.registerCommListener(listener,new RapidEyeCommFilter(this),false);
  }
  @Override
  public void stopped() throws Exception {
      try {
   	  getRapidEyeVideoNetwork().tcpcomm().unregisterCommListener(listener, null);
      	  // if the dvr is component proxy then try to stop the native communicator
          if (getComponentSpace().isProxyComponentSpace())
      	   stopNativeCommunicator();
          doStopSessions();
      } catch (Exception e) {
      	     e.printStackTrace();
        }

      super.stopped();
  }

////////////////////////////////////////////////////////////////
// Components
////////////////////////////////////////////////////////////////

  @Override
  public boolean isParentLegal(BComponent parent )
  {
    if ( !( parent instanceof BRapidEyeNetwork ) ) return false;

    // Checked when a DVR is added: a network already holding 99 DVRs refuses the new one, since
    // fixId can give out only ids 1 to 99.
    if ( parent.getChildren( BRapidEyeDvr.class ).length >= 99 )
    {
      throw new LocalizableRuntimeException("BRapidEye", "Cannot add more than 99 Dvr");
    }

    return true;
  }


  ////////////////////////////////////////////////////////////////
  // RapidEyeDvr
  ////////////////////////////////////////////////////////////////

  private final void fixId()
  {
    BRapidEyeNetwork n = getRapidEyeVideoNetwork();
    BRapidEyeDvr[] dvrs = (BRapidEyeDvr[])DrUtil.getDecendantsByClass(n,BRapidEyeDvr.class);

    boolean[] taken = new boolean[100];
    for ( int i = 0; i < dvrs.length; i++ )
    {
      int dvrId = dvrs[i].getDvrId();
      if ( dvrId != BRapidEyeDvrId.UNINITIALIZED && dvrId < taken.length )
        taken[dvrId] = true;
    }

    for ( int i = 1; i < taken.length; i++ )
    {
      if ( taken[i] ) continue;
      BRapidEyeDvrId id = (BRapidEyeDvrId)getVideoDeviceId();
      id.setDvrId(i);
      break;
    }
  }

////////////////////////////////////////////////////////////////
// Ping
////////////////////////////////////////////////////////////////

  public void doPing() throws Exception
  {
    if ( !allSessionsActive() )
    {
      implStartSessions();
      return;
    }

    final RapidEyeDvrPingRequest req = new RapidEyeDvrPingRequest(this);
    req.setAddress(getAddress());
    try
    {
      RapidEyeDvrPingResponse rsp = (RapidEyeDvrPingResponse) getRapidEyeVideoNetwork().tcpcomm().sendRequest(req);

      rsp.process(this);
      pingOk();
    }
    catch (Exception e)
    {
        e.printStackTrace();
      pingFail("DVR Ping Failed");
    }
  }

////////////////////////////////////////////////////////////////
// Sessions
////////////////////////////////////////////////////////////////

  public void doStartSessions()
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        implStartSessions();
      }
    };
    getRapidEyeVideoNetwork().postAsync(r);
  }

  /**
   * Sessions start in a fixed order: live, alarm, event. Only sessions that are not active are
   * started. The first failure skips the rest and marks the DVR down. initStatus shows which
   * session was being tried.
   */
  void implStartSessions()
  {
    try
    {
      // The default address cannot reach a device, so no session is tried and the DVR fails at
      // once.
      if (((BRapidEyeIpAddress)getAddress()).isDefaultAddress())
      {
        pingFail("invalid address");
        return;
      } 
      setStatus(BStatus.make(BStatus.ok, "Init", true));

      if (!liveSession.isActive())
      {
        setInitStatus("Trying to Establish Live Session");
        liveSession.start();
      }

      if (!alarmSession.isActive())
      {
        setInitStatus("Trying to Establish Alarm Session");
        alarmSession.start();
      }

      if (!eventSession.isActive())
      {
        setInitStatus("Trying to Establish Event Session");
        eventSession.start();
      }

      setInitStatus("");
      setStatus(BStatus.ok);
      // With all sessions active, this ping goes straight to the request, so it does not loop back
      // here.
      doPing();
    }
    catch (Exception e)
    {
      pingFail(e.getMessage());

      setInitStatus("");
      setStatus(BStatus.down);
    }
  }

  /**
   * The sessions are stopped in order inside one try block, so a failure on one leaves the later
   * ones open.
   */
  public void doStopSessions()
  {
    try
      {
        liveSession.stop();
        alarmSession.stop();
        eventSession.stop();
    	   
      }
    catch (Exception e)
      {
        e.printStackTrace();
      }
  }

////////////////////////////////////////////////////////////////
// Sessions
////////////////////////////////////////////////////////////////

  public void doRestartSessions()
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
	doStopSessions();
        implStartSessions();
      }
    };
    getRapidEyeVideoNetwork().postAsync(r);
  }

  boolean allSessionsActive()
  {
    boolean b = false;

    if (liveSession.isActive() && alarmSession.isActive() && eventSession.isActive())
    {
      b = true;
    }

    return b;
  }

////////////////////////////////////////////////////////////////
// Messages
////////////////////////////////////////////////////////////////

  void sendLiveSessionRequest(LiveSession session) throws Exception
  {
    RapidEyeSessionResponse rsp =
      (RapidEyeSessionResponse)session.sendRequest(new RapidEyeLiveSessionRequest(getRapidEyeUserName(), getRapidEyePassword(),this));

    // The status is stored before the check, so the spy page shows why a refused session failed.
    session.status = rsp.getStatus();

    if (!rsp.isOk())
    {
      throw new BajaException("Cannot create Live Session -- " + rsp.getStatus());
    }
  }

  BINDiscoveryObject[] sendLiveDiscoverRequest(LiveSession session) throws Exception
  {
    RapidEyeCameraDiscoverResponse rsp =
      (RapidEyeCameraDiscoverResponse)session.sendRequest(new RapidEyeCameraDiscoverRequest());

    rsp.process(this);

    return (BINDiscoveryObject[])rsp.parseDiscoveryObjects();

  }

  void sendLiveActivateRequest(LiveSession session) throws Exception
  {
    // Only a missing reply counts as failure here. The reply's content is not checked.
    NMessage rsp = session.sendRequest(new RapidEyeOpenLiveRequest(getRapidEyeUserName(),getRapidEyePassword()));

    if (rsp == null)
    {
      throw new BajaException("Cannot activate Live Session");
    }
  }

  void sendAlarmSessionRequest(AlarmSession session) throws Exception
  {
    RapidEyeSessionResponse rsp =
      (RapidEyeSessionResponse)session.sendRequest(new RapidEyeAlarmSessionRequest(getRapidEyeUserName(), getRapidEyePassword()));

    session.status = rsp.getStatus();

    if (!rsp.isOk())
    {
      throw new BajaException("Cannot create Alarm Session -- " + rsp.getStatus());
    }
  }

  RESensors sendSensorsRequest(RapidEyeSession session) throws Exception
  {
    return ((RapidEyeSensorsResponse)(session.sendRequest(new RapidEyeSensorsRequest(getRapidEyeUserName(), getRapidEyePassword())))).getSensors();
  }

  public void sendEventSessionRequest(EventSession session) throws Exception
  {
    RapidEyeSessionResponse rsp =
      (RapidEyeSessionResponse)session.sendRequest(new RapidEyeEventSessionRequest(getRapidEyeUserName(), getRapidEyePassword()));

    session.status = rsp.getStatus();

    if (!rsp.isOk())
    {
      throw new BajaException("Cannot create Event Session -- " + rsp.getStatus());
    }
  }

////////////////////////////////////////////////////////////////
// Alarm
////////////////////////////////////////////////////////////////

  static BAlarmSourceInfo initAlarmSourceInfo()
  {
    // The alarm text uses the driver's ping-fail and ping-success lexicon entries, so alarms
    // follow pingFail and pingOk.
    BAlarmSourceInfo info = new BRapidEyeDvrAlarmSourceInfo();
    info.setSourceName(BFormat.make("%parent.displayName%"));
    info.setToOffnormalText(BFormat.make("%lexicon(driver:pingFail)%"));
    info.setToNormalText(BFormat.make("%lexicon(driver:pingSuccess)%"));
    return info;
  }

//////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////

  public BRapidEyeNetwork getRapidEyeVideoNetwork()
  {
    return (BRapidEyeNetwork)vnetwork();
  }

  private final TcpLinkLayer link()
  {
    return (TcpLinkLayer)getRapidEyeVideoNetwork().tcpcomm().getLinkLayer();
  }

  /**
   * Get the log
   */
  public Log getLog()
  {
    // The log name includes the IP address, so each DVR gets a separate log, and changing the
    // address changes the log.
    return Log.getLog(getName()+'_'+getIpAddress());
  }

  /**-------------------------------------------------------------
   * getDvrId
   *--------------------------------------------------------------*/

  public int getDvrId()
  {
    return ((BRapidEyeDvrId)getVideoDeviceId()).getDvrId();
  }
	 
//
// native methods	 
//

  public native String getDeviceError(int dvrid, int errorCode );
  public native int InitializeCommunicator( int dvrindex, String connectionparams, boolean trace );
  public native int initializeCom();
  public native void uninitializeCom();
  public native void unInitializeCommunicator( int dvrid );  
  public native String pingDvr( int dvrid );
  public native void StopAllStreaming( int dvrid );
 
  /**
   * Opens the native communicator for this DVR, or reuses the open one, and returns its handle.
   * Calls are spaced at least one second apart through the static tick count, which all DVRs
   * share. For example, a call 300 ms after the last success sleeps 700 ms first.
   */
  public synchronized int connectCommunicator( )
   {
	 //set minimum time to one second between calls
	long currentticks=Clock.ticks();
        if ((currentticks-ticks)<1000)
        {
        try {
        Thread.sleep(1000-(currentticks-ticks));}
        catch (Exception ig)
        {}
        }	
		 
  
	// A disconnect requested by disconnectCommunicator is carried out here, on the next connect,
	// and not when it is requested.
	if (isConnected()&&needToDisconnect) // already connected and a disconnect was requested
    {
      unInitializeCommunicator(dvrId);
      needToDisconnect=false;
      dvrId=-1;
    }
    if (!isConnected())
    {
  	    String connectionstring="<streamDeviceConnectionParameters><address>";
        connectionstring+=getIpAddress();
        connectionstring+="</address><username>";
        connectionstring+=getRapidEyeUserName();
        connectionstring+="</username><password>";
        // the traced copy masks the password
        String tracestring=connectionstring+"****</password></streamDeviceConnectionParameters>";
        connectionstring+=getRapidEyePassword().getString();
        connectionstring+="</password></streamDeviceConnectionParameters>";	
        getLog().trace("Trying to connect to the communicator >>>> ");  
        getLog().trace(tracestring);  
        getLog().trace(" --- <<<< ");  
        // The native call takes a zero-based index, while getDvrId is one-based (fixId gives out 1
        // to 99). DVR id 3 is passed as index 2.
        dvrId = InitializeCommunicator( getDvrId()-1, connectionstring, getLog().isTraceOn() );
        getLog().trace(" Connection Status " + dvrId);  
	
    }
	// A failed connect stores -10 so that isConnected stays false and the next call tries again.
	// The timestamp is updated only on success, so failed attempts are not throttled by each
	// other's time.
	if ( dvrId < 0 )
     {
       dvrId = -10;
	 throw new BajaRuntimeException("Cannot connect to the dvr");
     }
	    // The timestamp is taken after a successful connect, so the one-second gap counts from the
	    // end of the last connect.
	    ticks=Clock.ticks();
	    return dvrId;
  	}

   /**
    * Only sets a flag. The communicator is released on the next connectCommunicator call, not now.
    */
   public synchronized void disconnectCommunicator()
   {

	     needToDisconnect=true;

   }
	 

  	 
  /**
   * Releases the native communicator at once, if one is open, and resets the handle to -1.
   */
  public synchronized void  stopNativeCommunicator( )
   {
	 if (dvrId>=0)
     {
      unInitializeCommunicator(dvrId);
      dvrId=-1;
     }
  }
  
  /**
   * Negative codes return null without asking the native library.
   */
  public synchronized String getNativeDeviceError( int rc )
  {
     if (rc>=0)
       return getDeviceError(dvrId,rc);
     else
       return null;

  }

  
 

////////////////////////////////////////////////////////////////
// IP
////////////////////////////////////////////////////////////////

  public String getIpAddress()
  {
    BRapidEyeIpAddress a = (BRapidEyeIpAddress)getAddress();
    return a.getIpAddress();
  }

////////////////////////////////////////////////////////////////
// Cameras
////////////////////////////////////////////////////////////////

  public BRapidEyeCamera getCamera(int pCameraId)
  {
    // Returns the first camera whose camera id matches, or null if none does.
    BCameraDeviceExt folder = getCameras();
    BRapidEyeCamera[] cameras = (BRapidEyeCamera[])folder.getChildren(BRapidEyeCamera.class);
    for (int i = 0; i < cameras.length; i++)
    {
      int id = ((BRapidEyeCameraId) cameras[i].getVideoDeviceId()).getCameraId();
      if (id == pCameraId)
      {
        return cameras[i];
      }
    }

    return null;
  }

////////////////////////////////////////////////////////////////
// changed
////////////////////////////////////////////////////////////////

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property,context);
    if (!isRunning()) return;
    if (context == Context.decoding)
    {
      return;
    }

    if ( property.equals(address) ||
         property.equals(rapidEyeUserName) ||
         property.equals(rapidEyePassword)
       )
    {
      getLog().trace("Changed Parameters" );  
      doRestartSessions();
    }

    
  }

////////////////////////////////////////////////////////////////////
// Other
/////////////////////////////////////////////////////////////////////
  
  public boolean isConnected() 
  {
	  // Any handle of zero or above means connected. -1 means never connected or released, and -10
	  // means a failed connect.
	  boolean rc=false;
	  if (dvrId>=0) rc=true;
	  return rc;
  }	  
  

  public void loadClientSideSupport()
  {
    loadForClientRapidEyeComm(this,"UnableToSyncProxySpace - communicator");
  }

  /**
   * Only on a proxy (client) side, and only for a component that has no parent or is not
   * subscribed, is the component leased with no expiry and the space synced. A sync failure is
   * logged under the given message.
   */
  void loadForClientRapidEyeComm(Object o,String mess)
  {
    BComponentSpace cs;
    if ((cs = getComponentSpace()) != null && cs.isProxyComponentSpace() && o instanceof BComponent &&
       (((BComponent) o).getParent() == null || !((BComponent) o).isSubscribed()))
    {
      BComponent comp = (BComponent) o;
      comp.lease(Integer.MAX_VALUE, Integer.MAX_VALUE);
      try
      { comp.getComponentSpace().sync();}
      catch (Exception e)
      { getLog().error(mess, e);}
    }
  }

////////////////////////////////////////////////////////////////
// TCP Event Listener
////////////////////////////////////////////////////////////////

  public void socketTerminated(BIpAddress ipa, boolean isOpen)
  {
    // A session id below zero means the socket belonged to no session opened here, so there is
    // nothing to match.
    int id = ipa.getSessionId();
    if ( id < 0 )
    {
      return;
    }

    // Each session is checked on its own, so a socket shared by more than one session ends all of
    // them.
    if ( liveSession.getLinkSessionId() == id )
    {
      liveSession.sessionTerminated();
    }

    if ( alarmSession.getLinkSessionId() == id )
    {
      alarmSession.sessionTerminated();
    }

    if ( eventSession.getLinkSessionId() == id )
    {
      eventSession.sessionTerminated();
    }
  }

////////////////////////////////////////////////////////////////
// Sessions
////////////////////////////////////////////////////////////////

  public abstract class RapidEyeSession
  {
    public RapidEyeSession()
    {
      initState();
    }

    abstract void doStart() throws Exception;

    public synchronized void sendMessage(NMessage m) throws Exception
    {
      if (adr == null)
      {
        init();
      }
      m.setAddress(adr);
      getRapidEyeVideoNetwork().tcpcomm().sendMessage(m);
    }

    /**
     * The session opens its own link session on first use. Every message carries the session's
     * copied address, so the reply comes back on that socket.
     */
    public synchronized NMessage sendRequest(NMessage m) throws Exception
    {
      if (adr == null)
      {
        init();
      }
      m.setAddress(adr);
      return getRapidEyeVideoNetwork().tcpcomm().sendRequest(m);
    }

    /**
     * A session with an open address is stopped first. start also calls init, which would close it
     * anyway.
     */
    public void restart() throws Exception
    {
      if (adr != null)
      {
        stop();
      }
      start();
    }

    public boolean isActive()
    {
      boolean b = false;

      if (state == SESSION_ACTIVE)
      {
        b = true;
      }

      return b;
    }

    /**
     * The state is STARTING while connecting, ACTIVE only if doStart finishes, and FAULT on any
     * exception, which is thrown on to the caller.
     */
    synchronized void start() throws Exception
    {
      try
      {
        state = SESSION_STARTING;
        init();
        doStart();
        state = SESSION_ACTIVE;
      }
      catch (Exception e)
      {
        state = SESSION_FAULT;
        throw e;
      }
    }

    private final void initState()
    {
      state = SESSION_INIT;
      status = "";
    }

    /**
     * Always closes any open link session before opening a new one, so a session never holds two
     * link sessions at once. The address is copied so that the per-session id set on it does not
     * change the DVR's own address property.
     */
    private final synchronized void init() throws Exception
    {
      if (adr != null)
      {
        stop();
      }

      adr = (BRapidEyeIpAddress) getAddress().newCopy(true);
      adr.setSessionId(link().createSession(adr));
    }

    /**
     * Stopping a session that has no address does nothing and leaves the state unchanged.
     */
    synchronized void stop() throws Exception
    {
      if (adr == null)
      {
        return;
      }

      link().closeSession(adr.getSessionId());
      adr = null;
      state = SESSION_STOPPED;
    }

    /**
     * Returns -1 when there is no open link session. socketTerminated never matches -1, because it
     * returns early on ids below zero.
     */
    synchronized int getLinkSessionId()
    {
      if (adr == null)
      {
        return -1;
      }
      return adr.getSessionId();
    }

    /**
     * Called when the TCP link drops this session's socket. An active session is stopped and
     * started again at once, and errors from either step are swallowed, so a failed restart leaves
     * the state at FAULT. A session that was not active only forgets its address and becomes
     * STOPPED.
     */
    synchronized void sessionTerminated()
    {
      if (state == SESSION_ACTIVE)
      {
        try
        {
          stop();
        }
        catch (Exception e)
        {
        }
        try
        {
          start();
        }
        catch (Exception e)
        {
        }
      }
      else
      {
        adr = null;
        state = SESSION_STOPPED;
      }
    }

    int state;
    BRapidEyeIpAddress adr;
    String status;
  }

  public class LiveSession extends RapidEyeSession
  {
    void doStart() throws Exception
    {
      sendLiveSessionRequest(this);
      discoveredCameras = sendLiveDiscoverRequest(this);
      sendLiveActivateRequest(this);
    }

    /**
     * Discovery restarts the whole live session, because the camera list is only gathered in
     * doStart.
     */
    public BINDiscoveryObject[] discoverCameras() throws Exception
    {
      stop();
      start();
      return discoveredCameras;
    }

    BINDiscoveryObject[] discoveredCameras;
  }

  public class AlarmSession extends RapidEyeSession
  {
    @Override
    void doStart() throws Exception
    {
      sendAlarmSessionRequest(this);
      sensorsCache = sendSensorsRequest(this);
    }

    /**
     * Restarts the alarm session to refresh the sensor cache. Returns null if the restart fails,
     * while getCachedSensors keeps the last good value.
     */
    public RESensors getSensors()
    {
      try
      {
        stop();
        start();
      }
      catch (Exception e)
      {
        return null;
      }
      return sensorsCache;
    }

    public RESensors getCachedSensors()
    {
      return sensorsCache;
    }

    RESensors sensorsCache;
  }

  public class EventSession extends RapidEyeSession
  {
    @Override
    void doStart() throws Exception
    {
      sendEventSessionRequest(this);
    }

    /**
     * Unlike the alarm session, this asks over the open event session without restarting it, and
     * passes any error on to the caller.
     */
    public RESensors getSensors() throws Exception
    {
      return sendSensorsRequest(this);
    }
  }

////////////////////////////////////////////////////////////////
// Debugging
////////////////////////////////////////////////////////////////

  public void spy(SpyWriter out) throws Exception
  {
    super.spy(out);
    out.startTable(true);
    out.trTitle("sessions", 8);
    out.w("<tr>").th("session").th("state").th("link").th("status").w("</tr>\n");
    out.tr("live", stateToString(liveSession.state), Integer.toString(liveSession.getLinkSessionId()), liveSession.status);
    out.tr("alarm", stateToString(alarmSession.state), Integer.toString(alarmSession.getLinkSessionId()), alarmSession.status);
    out.tr("event", stateToString(eventSession.state), Integer.toString(eventSession.getLinkSessionId()), eventSession.status);
    out.endTable();
  }

  private final String stateToString(int state)
  {
    switch (state)
    {
      case SESSION_INIT:
        return "INIT ";
      case SESSION_STARTING:
        return "STARTING";
      case SESSION_STOPPED:
        return "STOPPED";
      case SESSION_ACTIVE:
        return "ACTIVE";
      case SESSION_FAULT:
        return "FAULT";
    }
    return "??";
  }
}
