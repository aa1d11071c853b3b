package com.tridium.nrapidEye.messages;

import com.honeywell.rapidEyeObjects.REEncrypt;
import com.tridium.ndriver.comm.NMessage;

import javax.baja.security.BPassword;

/**
 * A request to the RapidEye system to be sent on the link.
 */
public class RapidEyeReq
  extends NMessage
{
  public static final Object rapidEyeTag = new Object();

  String username;
  BPassword password;

/**
 * Validate that a response is associated with this request.
 *
 * @param inMessage Incoming message.
 * @return VALID_RSP, INVALID_RSP, or NOT_RSP.
 */
  public int validateResponse(NMessage inMessage)
    throws Exception
  {
    // The value 2 is returned for every incoming message, so no response is checked against this
    // request.
    return 2;
  }

  public Object getTag()
  {
    return rapidEyeTag;
  }

  public int getRetryCount()
  {
    // The link retries each request twice before it gives up.
    return 2;
  }

  public int getResponseTimeOut()
  {
    return responseWaitTime;
  }

  /**
   * Read once at class load from the system property nrapidEye.responseWaitTime, in milliseconds,
   * with a default of 20000.
   */
  public static int responseWaitTime = Integer.getInteger("nrapidEye.responseWaitTime"
    , 20000);

  public String getPassword()
  {
    // Only the encrypted form of the password leaves this method. Calling it without a password,
    // after the no-arg constructor, fails on a null password.
    return REEncrypt.encrypt(password.getString());
  }

  public String getUserName()
  {
    return username;
  }

  public RapidEyeReq() {}

  public RapidEyeReq(String username,BPassword password)
  {
    this.username = username;
    this.password = password;
  }

}
