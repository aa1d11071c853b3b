/*
 * Defines the RapidEye video network with its poll scheduler, TCP comm config and fox-stream
 * preference, plus native methods backed by a DLL. loadDll extracts and loads the wrapper library
 * and initializes the native network; if that fails, it extracts bundled binaries, registers them
 * and retries once. The static dllLoaded flag records success across all instances. stopped
 * uninitializes the native side and clears the flag, and RapidEyeDecoder reads that flag to decide
 * whether a stream is still viewable.
 */
package com.tridium.nrapidEye;

import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.poll.BNPollScheduler;
import com.tridium.nrapidEye.comm.BRapidEyeTcpCommConfig;
import com.tridium.nvideo.BVideoNetwork;

import javax.baja.license.Feature;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;

public class BRapidEyeNetwork
    extends BVideoNetwork
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "poll"
////////////////////////////////////////////////////////////////

  public static final Property poll = newProperty(0,new BNPollScheduler(),null);

  public BNPollScheduler getPoll() { return (BNPollScheduler)get(poll); }
  public void setPoll(BNPollScheduler v) { set(poll,v,null); }

////////////////////////////////////////////////////////////////
// Property "foxVideoStreamPreferred"
////////////////////////////////////////////////////////////////

  /*
  This property designates whether the fox video stream is preferred
  */

  public static final Property foxVideoStreamPreferred = newProperty(4,false,null);

  public boolean getFoxVideoStreamPreferred() { return getBoolean(foxVideoStreamPreferred); }

  public void setFoxVideoStreamPreferred(boolean v) { setBoolean(foxVideoStreamPreferred,v,null); }

////////////////////////////////////////////////////////////////
// Property "tcpConfig"
////////////////////////////////////////////////////////////////

  /*
  The TCP comm config
  */

  public static final Property tcpConfig = newProperty(0,new BRapidEyeTcpCommConfig(),null);

  public BRapidEyeTcpCommConfig getTcpConfig() { return (BRapidEyeTcpCommConfig)get(tcpConfig); }
  public void setTcpConfig(BRapidEyeTcpCommConfig v) { set(tcpConfig,v,null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeNetwork.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public native int initializeNetwork();
  public native int unInitializeNetwork();
  public native int addPathToEnviornment( String str );
  public native int registerTheDll( String thePath, String iniPath );
  public String    getNetworkName() { return "rapideye"; }
  public Type      getDeviceType() { return BRapidEyeDvr.TYPE; }
  public Type      getDeviceFolderType() { return BRapidEyeDeviceFolder.TYPE; }
  /**
   * Runs once the video network has started; setting the preference to false makes streams use the
   * media stream format rather than the fox stream.
   */
  public void      videoNetworkStarted() throws Exception 
  { /*Force a mediaStream format*/
    setFoxVideoStreamPreferred( false );
  }

  public final Feature getLicenseFeature()
  {
    return Sys.getLicenseManager().getFeature( "tridium", "rapidEyeDrv" );
  }
  /**
   * Shared by every network instance and read directly by RapidEyeDecoder.isStillBeingViewed; set
   * only by loadDll and cleared by stopped.
   */
  public static boolean dllLoaded = false;

  /**
   * Synchronized so two callers on one instance cannot load and initialize together; once
   * dllLoaded is true, later calls return at once. Each failure of loading, registering or
   * reinitializing shows an error dialog and throws BajaRuntimeException, leaving dllLoaded false.
   */
  public synchronized boolean loadDll()
    throws Exception
  {
    if ( !dllLoaded )
    {
      // Must run first: it sets bajaBinDir and bajaBinDirStr, which the extraction below and the
      // paths built here depend on.
      NativeLibraryLoader.findNreBin();
      try
      {
        // The empty destination name places the DLL directly in the bin directory.
        NativeLibraryLoader.loadLibraryFromThisModule( "VideoWrapper.dll", "" );
      }
      catch(Throwable e)
      {
          String msg = "Required MS Windows components are missing.  Refer to the Trouble Shooting section in the Installation Documentation.";
          BDialog.error( null, msg );
           throw new BajaRuntimeException( msg );
      }
      String bajaBinDirStr  = NativeLibraryLoader.bajaBinDirStr;
      // Opening-quote prefix so that paths containing spaces stay one argument; each path built
      // below supplies its own closing quote.
      String exeExp =   "\""+bajaBinDirStr;
      // A negative status triggers installing the bundled binaries and a single retry.
      int status = this.initializeNetwork();
      if ( status < 0 )
      {
        this.addPathToEnviornment( bajaBinDirStr+"\\rapidEyeBinaries" );
        // Copies the module's rapidEyeBinaries folder into bin\rapidEyeBinaries, skipping files
        // already on disk.
        NativeLibraryLoader.extractAllFilesFromThisModule( "rapidEyeBinaries", "rapidEyeBinaries" );
        // Silent-mode argument list naming three adapter DLLs, each as a quoted path under
        // bin\rapidEyeBinaries.
        String param = " /s "+exeExp+"\\rapidEyeBinaries\\REAdapter.dll\" " + exeExp + "\\rapidEyeBinaries\\HD3MDIPIPAdapter.dll\" " + exeExp +"\\rapidEyeBinaries\\HWAVDecompressModule.dll\" " ;
        status = registerTheDll( exeExp+"\\rapidEyeBinaries\\REAdapter.dll\"", param );
        // Only a positive registration status leads to the retry; zero or negative is treated as
        // failure.
        if ( status > 0 )
        {
            status = this.initializeNetwork();
            if ( status < 0 )
            {
                String msg = "Required MS Windows components are missing.  Refer to the Trouble Shooting section in the Installation Documentation.";
                BDialog.error( null, msg );
                throw new BajaRuntimeException( "Not able to create the adaptor" );
            }
        }
        else
        {
            String msg = "Required MS Windows components are missing.  Refer to the Trouble Shooting section in the Installation Documentation.";
            BDialog.error( null, msg );
            throw new BajaRuntimeException( msg );
        }
      }

      dllLoaded  = true;
    }
    return dllLoaded;
  }

  /**
   * Native uninitialize runs only when the DLL was loaded and this component lives in a proxy
   * component space. The flag is then cleared, unless unInitializeNetwork returned a negative
   * result, in which case the exception leaves it set.
   */
  public void stopped()
  {
    if ( dllLoaded == true && this.getComponentSpace().isProxyComponentSpace() )
    {
        int nResult  = unInitializeNetwork();
        if ( nResult < 0 )
            throw new LocalizableRuntimeException( "HVideoNet", "Unable to stop successfully, please restart the work bench" );
    }
      dllLoaded  = false;
  }

  /**
   * Delegates to the comm owned by the tcpConfig property.
   */
  public NComm tcpcomm()
  {
    return getTcpConfig().comm();
  }
}
