package com.tridium.nrapidEye.point;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.camera.BVideoSourcePreferences;
import com.tridium.videoDriver.enums.BFoxVideoStreamEnum;
import com.tridium.videoDriver.enums.BVideoCompressionEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;

import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyePreferences.
 */
public class BRapidEyePreferences extends BVideoSourcePreferences
{

//////////////////////////////////////////////////////////////////
// Properties
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code preferredResolution} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#getPreferredResolution
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#setPreferredResolution
   */
  public static final Property preferredResolution = newProperty(0, BVideoResolutionEnum.high, SfUtil.incl("ed.un"));
  
  /**
   * Get the {@code preferredResolution} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredResolution
   */
  public BVideoResolutionEnum getPreferredResolution() { return (BVideoResolutionEnum)get(preferredResolution); }
  
  /**
   * Set the {@code preferredResolution} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredResolution
   */
  public void setPreferredResolution(BVideoResolutionEnum v) { set(preferredResolution, v, null); }

  /**
   * Slot for the {@code preferredFrameRate} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#getPreferredFrameRate
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#setPreferredFrameRate
   */
  public static final Property preferredFrameRate = newProperty(0, BVideoFrameRateEnum.low, SfUtil.incl("ed.un"));
  
  /**
   * Get the {@code preferredFrameRate} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredFrameRate
   */
  public BVideoFrameRateEnum getPreferredFrameRate() { return (BVideoFrameRateEnum)get(preferredFrameRate); }
  
  /**
   * Set the {@code preferredFrameRate} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredFrameRate
   */
  public void setPreferredFrameRate(BVideoFrameRateEnum v) { set(preferredFrameRate, v, null); }

  /**
   * Slot for the {@code preferredCompression} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#getPreferredCompression
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#setPreferredCompression
   */
  public static final Property preferredCompression = newProperty(5, BVideoCompressionEnum.medium, null);
  
  /**
   * Get the {@code preferredCompression} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredCompression
   */
  public BVideoCompressionEnum getPreferredCompression() { return (BVideoCompressionEnum)get(preferredCompression); }
  
  /**
   * Set the {@code preferredCompression} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredCompression
   */
  public void setPreferredCompression(BVideoCompressionEnum v) { set(preferredCompression, v, null); }

  /**
   * Slot for the {@code preferredVideoStreamFox} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#getPreferredVideoStreamFox
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#setPreferredVideoStreamFox
   */
  public static final Property preferredVideoStreamFox = newProperty(5, BFoxVideoStreamEnum.inherit, null);
  
  /**
   * Get the {@code preferredVideoStreamFox} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredVideoStreamFox
   */
  public BFoxVideoStreamEnum getPreferredVideoStreamFox() { return (BFoxVideoStreamEnum)get(preferredVideoStreamFox); }
  
  /**
   * Set the {@code preferredVideoStreamFox} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#preferredVideoStreamFox
   */
  public void setPreferredVideoStreamFox(BFoxVideoStreamEnum v) { set(preferredVideoStreamFox, v, null); }

  /**
   * Slot for the {@code timestampPreferred} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#getTimestampPreferred
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#setTimestampPreferred
   */
  public static final Property timestampPreferred = newProperty(0, true, null);
  
  /**
   * Get the {@code timestampPreferred} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#timestampPreferred
   */
  public boolean getTimestampPreferred() { return getBoolean(timestampPreferred); }
  
  /**
   * Set the {@code timestampPreferred} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#timestampPreferred
   */
  public void setTimestampPreferred(boolean v) { setBoolean(timestampPreferred, v, null); }

  /**
   * Slot for the {@code interframeTimeout} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#getInterframeTimeout
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#setInterframeTimeout
   */
  public static final Property interframeTimeout = newProperty(0, BRelTime.makeSeconds(10), null);
  
  /**
   * Get the {@code interframeTimeout} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#interframeTimeout
   */
  public BRelTime getInterframeTimeout() { return (BRelTime)get(interframeTimeout); }
  
  /**
   * Set the {@code interframeTimeout} property.
   * @see com.tridium.nrapidEye.point.BRapidEyePreferences#interframeTimeout
   */
  public void setInterframeTimeout(BRelTime v) { set(interframeTimeout, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyePreferences.class);
}
