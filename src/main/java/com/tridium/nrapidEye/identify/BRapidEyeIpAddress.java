package com.tridium.nrapidEye.identify;

import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRapidEyeIpAddress has the properties used to identify a Net RapidEye.
 */
public class BRapidEyeIpAddress extends BIpAddress {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * IP address of the server
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyeIpAddress#getIpAddress
   * @see com.tridium.nrapidEye.identify.BRapidEyeIpAddress#setIpAddress
   */
  public static final Property ipAddress = newProperty(0, "***.***.***.***", SfUtil.incl("ed"));


  /**
   * The default is a masked placeholder that isDefaultAddress tests against.
   */
  public String getIpAddress() { return getString(ipAddress); }
  public void setIpAddress(String v) { setString(ipAddress, v, null); }

  /**
   * Port to connect on. Default is 10000.
   *
   * @see com.tridium.nrapidEye.identify.BRapidEyeIpAddress#getPort
   * @see com.tridium.nrapidEye.identify.BRapidEyeIpAddress#setPort
   */
  public static final Property port = newProperty(0, 10000, SfUtil.incl("ed", BFacets.makeInt(null, 0, 65536)));


  /**
   * The facet allows 0..65536, one above the highest TCP port. Defaults to 10000.
   */
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeIpAddress.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /*+ ------------ BEGIN CUSTOM MATERIAL ----------------------- +*/

  public boolean isDefaultAddress()
  {
    // True only when the address string still equals the property's default text exactly. Any
    // edit, even whitespace, makes this false.
    return getIpAddress().equals(((BString) ipAddress.getDefaultValue()).getString());
  }

  /*+ ------------ END CUSTOM MATERIAL ------------------------- +*/

}
