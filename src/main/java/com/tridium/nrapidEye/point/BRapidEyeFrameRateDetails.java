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
  static Class frameRateDetailsClass;
  /**
   * The array-type name is resolved with Class.forName, and the component type is then taken to
   * get the struct's own class. The result is cached in frameRateDetailsClass.
   */
  public static final Type TYPE = Sys.loadType(frameRateDetailsClass != null ? frameRateDetailsClass : (frameRateDetailsClass = loadClass("[Lcom.tridium.nrapidEye.point.BRapidEyeFrameRateDetails;", false)));
  static Class loadClass(String className, boolean isArray)
  {
    try
    {
      Class c = Class.forName(className);
      // With isArray false, the loaded array class is unwrapped to its element class.
      if (!isArray) c = c.getComponentType();
      return c;
    }
    catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}
