package com.tridium.nrapidEye.point;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyeResolutionDetails.
 */
public class BRapidEyeResolutionDetails extends BStruct
{

/*-
class BRapidEyeResolutionDetails
{
  properties:   
  {
    width        : int = 1280 fallback=1280
    height       : int = 720 fallback=720
  }
}
-*/


//////////////////////////////////////////////////////////////////
// Properties
//////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code width} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#getWidth
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#setWidth
   */
  public static final Property width = newProperty(0, 1280, null);
  
  /**
   * Get the {@code width} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#width
   */
  public int getWidth() { return getInt(width); }
  
  /**
   * Set the {@code width} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#width
   */
  public void setWidth(int v) { setInt(width, v, null); }

  /**
   * Slot for the {@code height} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#getHeight
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#setHeight
   */
  public static final Property height = newProperty(0, 720, null);
  
  /**
   * Get the {@code height} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#height
   */
  public int getHeight() { return getInt(height); }
  
  /**
   * Set the {@code height} property.
   * @see com.tridium.nrapidEye.point.BRapidEyeResolutionDetails#height
   */
  public void setHeight(int v) { setInt(height, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeResolutionDetails.class);

//////////////////////////////////////////////////////////////////
// Access
//////////////////////////////////////////////////////////////////
  
  public static BRapidEyeResolutionDetails makeDetails(int wdth, int hght)
  {
    // Takes the width first and the height second, which is the reverse of the order the setters
    // are called in.
    BRapidEyeResolutionDetails rd = new BRapidEyeResolutionDetails();
    rd.setHeight(hght);
    rd.setWidth(wdth);
    return rd;
  }
}
