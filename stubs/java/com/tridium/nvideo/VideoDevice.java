// Stand-in for what the host's video devices share: the network above, and health kept by ping.
package com.tridium.nvideo;

import com.tridium.nvideo.datatypes.BVideoDeviceId;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class VideoDevice
  extends BComponent
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property health = newProperty(0, new BHealth(), null);
  public static final Action ping = newAction(0, null);

  public abstract void doPing() throws Exception;

  public BStatus getStatus() { return (BStatus)get(status); }

  public void setStatus(BStatus v) { set(status, v, null); }

  public BHealth getHealth() { return (BHealth)get(health); }

  public BVideoDeviceId getVideoDeviceId() { return (BVideoDeviceId)get("videoDeviceId"); }

  public void setVideoDeviceId(BVideoDeviceId v) { set((Property)getSlot("videoDeviceId"), v, null); }

  public abstract Type getNetworkType();

  public BVideoNetwork vnetwork()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BVideoNetwork)) p = p.getParent();
    return (BVideoNetwork)p;
  }

  public void pingOk()
  {
    BHealth h = getHealth();
    h.setBoolean(BHealth.down, false, null);
    h.set(BHealth.lastOkTime, BAbsTime.now(), null);
    setStatus(BStatus.ok);
  }

  public void pingFail(String cause)
  {
    BHealth h = getHealth();
    h.setBoolean(BHealth.down, true, null);
    h.setString(BHealth.lastFailCause, String.valueOf(cause), null);
    h.set(BHealth.lastFailTime, BAbsTime.now(), null);
    setStatus(BStatus.down);
  }

  /** Whether the device answers, and why it last did not. */
  public static final class BHealth
    extends BStruct
  {
    public static final Property down = newProperty(0, false, null);
    public static final Property lastFailCause = newProperty(0, "", null);
    public static final Property lastOkTime = newProperty(0, BAbsTime.NULL, null);
    public static final Property lastFailTime = newProperty(0, BAbsTime.NULL, null);

    public boolean getDown() { return getBoolean(down); }

    public String getLastFailCause() { return getString(lastFailCause); }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BHealth.class);
  }
}
