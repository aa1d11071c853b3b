// Stand-in for the host's video network: asks for its licence when it starts; refused, it shows
// the fault and starts none of its devices.
package com.tridium.nvideo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.baja.license.Feature;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

public abstract class BVideoNetwork
  extends BComponent
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property faultCause = newProperty(0, "", null);

  public abstract Feature getLicenseFeature();

  public abstract String getNetworkName();

  public abstract Type getDeviceType();

  public abstract Type getDeviceFolderType();

  public void videoNetworkStarted() throws Exception {}

  public void started() throws Exception
  {
    try
    {
      getLicenseFeature().check();
      licensed = true;
    }
    catch (RuntimeException e)
    {
      set(status, BStatus.fault, null);
      setString(faultCause, "unlicensed", null);
      return;
    }
    videoNetworkStarted();
  }

  protected boolean startsChildren() { return licensed; }

  /** Runs r on the network's worker thread. */
  public void postAsync(Runnable r) { worker.execute(r); }

  private boolean licensed;
  private final ExecutorService worker = Executors.newSingleThreadExecutor(r ->
  {
    Thread t = new Thread(r, "VideoNetwork.worker");
    t.setDaemon(true);
    return t;
  });
}
