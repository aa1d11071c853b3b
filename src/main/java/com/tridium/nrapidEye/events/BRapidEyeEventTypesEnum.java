/*
 * Frozen enum of six RapidEye event types with ordinals 0 to 5. The camera ext maps raw sensor
 * codes onto them: 700 to cameraFail, 900 to motionDetected, 1000 to videoRecordingBoost, 902 to
 * cTDBlind, 904 to cTDBlur and 906 to cTDChanged. Instances are made only through the private
 * constructor into static fields. Both factories look values up in the range reached through
 * cameraFail.
 */
package com.tridium.nrapidEye.events;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * RapidEye Event Types.
 */
public final class BRapidEyeEventTypesEnum
    extends BFrozenEnum
{

////////////////////////////////////////////////////////////////
// Factories
////////////////////////////////////////////////////////////////

  /** get an enum from its ordinal */
  public static final BRapidEyeEventTypesEnum make(int ordinal)
  {
    // Any constant serves as a handle on the shared range; cameraFail is used, so make(1) returns
    // motionDetected.
    return (BRapidEyeEventTypesEnum)cameraFail.getRange().get(ordinal, false);
  }
  
  /** get an  enum from its name */
  public static final BRapidEyeEventTypesEnum make(String name)
  {
    // Names match the field names, so "cTDBlur" returns the constant with ordinal 4.
    return (BRapidEyeEventTypesEnum)cameraFail.getRange().get(name);
  }

////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

  public static final int CAMERA_FAIL             = 0;
  /**
   * Each ordinal constant pairs with the instance field of the same meaning below; C_TDBLIND
   * through C_TDCHANGED are 3 to 5.
   */
  public static final int MOTION_DETECTED         = 1;
  public static final int VIDEO_RECORDING_BOOST   = 2;
  public static final int C_TDBLIND               = 3;
  public static final int C_TDBLUR                = 4;
  public static final int C_TDCHANGED             = 5;
  
  /**
   * The camera ext compares against these shared instances and the proxy ext uses equals, so only
   * these objects should be used.
   */
  public static final BRapidEyeEventTypesEnum cameraFail   = new BRapidEyeEventTypesEnum(CAMERA_FAIL);
  public static final BRapidEyeEventTypesEnum motionDetected   = new BRapidEyeEventTypesEnum(MOTION_DETECTED);
  public static final BRapidEyeEventTypesEnum videoRecordingBoost = new BRapidEyeEventTypesEnum(VIDEO_RECORDING_BOOST);
  public static final BRapidEyeEventTypesEnum cTDBlind = new BRapidEyeEventTypesEnum(C_TDBLIND);
  public static final BRapidEyeEventTypesEnum cTDBlur = new BRapidEyeEventTypesEnum(C_TDBLUR);
  public static final BRapidEyeEventTypesEnum cTDChanged = new BRapidEyeEventTypesEnum(C_TDCHANGED);
 



////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public final Type getType() { return TYPE; }
  /**
   * Registers the enum type so its range can be built and searched by both make methods.
   */
  public static final Type TYPE = Sys.loadType(BRapidEyeEventTypesEnum.class);




//////////////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  
  private BRapidEyeEventTypesEnum(int ordinal)
  {
    super(ordinal);
  }

  
}
