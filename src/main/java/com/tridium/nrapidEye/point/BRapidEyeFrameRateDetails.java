package com.tridium.nrapidEye.point;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyeFrameRateDetails.
 */
public class BRapidEyeFrameRateDetails extends BStruct
{

/*-
class BRapidEyeFrameRateDetails
{
  properties:   
  {
    low     : int = 150 fallback=150
    med     : int = 300 fallback=300
    high    : int = 600 fallback=600
  }
}
-*/


//////////////////////////////////////////////////////////////////
// Properties
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code low} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#getLow
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#setLow
   */
  public static final Property low = newProperty(0, 150, null);
  
  /**
   * Get the {@code low} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#low
   */
  public int getLow() { return getInt(low); }
  
  /**
   * Set the {@code low} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#low
   */
  public void setLow(int v) { setInt(low, v, null); }

  /**
   * Slot for the {@code med} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#getMed
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#setMed
   */
  public static final Property med = newProperty(0, 300, null);
  
  /**
   * Get the {@code med} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#med
   */
  public int getMed() { return getInt(med); }
  
  /**
   * Set the {@code med} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#med
   */
  public void setMed(int v) { setInt(med, v, null); }

  /**
   * Slot for the {@code high} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#getHigh
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#setHigh
   */
  public static final Property high = newProperty(0, 600, null);
  
  /**
   * Get the {@code high} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#high
   */
  public int getHigh() { return getInt(high); }
  
  /**
   * Set the {@code high} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeFrameRateDetails#high
   */
  public void setHigh(int v) { setInt(high, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeFrameRateDetails.class);
}
