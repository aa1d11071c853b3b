/*
 * Builds a PTZ command message: a header with cmd_ptz and ait_ptz_cmd_v0, then an empty base
 * object and three 4-byte ints, the command code and its two parameters. The caller sets cmd and
 * the parameters before calling toBuffer, which sizes the body through linearSize and then writes
 * the fields in declaration order.
 */
package com.honeywell.rapidEyeObjects;

import javax.baja.nre.util.ByteBuffer;

public class REPtzCmd extends REObject {

    /**
     * Takes one of the e command codes below and is written as a full 4-byte int.
     */
    public int cmd;     // command id;
    public int parm1;
    public int parm2;

    /**
     * Command codes numbered 0 to 29 without gaps.
     */
    public static final int eSetPort = 0;
    public static final int eSetSpeed = 1;
    public static final int ePanTilt = 2;
    public static final int eZoomIn = 3;
    public static final int eZoomOut = 4;
    public static final int eFocusIn = 5;
    public static final int eFocusOut = 6;
    public static final int eIrisOpen = 7;
    public static final int eIrisClose = 8;
    public static final int ePresetSet = 9;
    public static final int ePresetGoTo = 10;
    public static final int eStop = 11;
    public static final int eAutoIrisOn = 12;
    public static final int eAutoFocusOn = 13;
    public static final int eDomeReset = 14;
    public static final int eTourStart = 15;
    public static final int eTourDelete = 16;
    public static final int eTourProgramStart = 17;
    public static final int eTourProgramStop = 18;
    public static final int eCharInput = 19;
    public static final int eSectorList = 20;
    public static final int eSectorStart = 21;
    public static final int eVectorScanStart = 22;
    public static final int eCameraMenuInvoke = 23;
    public static final int ePanTiltXY = 24;
    public static final int ePrivacyZoneOn = 25;
    public static final int ePrivacyZoneOff = 26;
    public static final int eVectorProgramStart = 27;
    public static final int eVectorProgramStop = 28;
    public static final int eVectorParamData = 29;

    /**
     * Speed codes start at 1; no code 0 is defined here.
     */
    public static final int eSpeedSlow = 1;
    public static final int eSpeedMedium = 2;
    public static final int eSpeedFast = 3;

    /**
     * Level codes 0 to 4, where eLevelFocus shares 0.
     */
    public static final int eLevelFocus = 0;
    public static final int eLevel1 = 1;
    public static final int eLevel2 = 2;
    public static final int eLevel3 = 3;
    public static final int eLevel4 = 4;

    /**
     * 17 bytes: 5 for the base object and 4 each for cmd, parm1 and parm2.
     */
    public int linearSize() {
        int linear_size = 0;
        linear_size += size_of_ait_object_v0();
        linear_size += 4;
        linear_size += 4;
        linear_size += 4;
        return linear_size;
    }

    public void toBuffer(ByteBuffer buffer) {
        RECommHeader header = new RECommHeader(cmd_ptz, linearSize(), ait_ptz_cmd_v0);
        header.toBuffer(buffer);
        put_ait_object_v0(buffer);

        // Written in the same order linearSize counts them: cmd, parm1, parm2.
        buffer.writeInt(cmd);
        buffer.writeInt(parm1);
        buffer.writeInt(parm2);
    }
}
