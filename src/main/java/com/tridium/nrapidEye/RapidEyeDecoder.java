/*
 * Turns RapidEye video packets into frames for the video player framework: readFrameData fills a
 * frame's raw buffer from the camera's VideoStream queue, and decodeFrame converts that buffer
 * into an image using the width and height it recorded. While no packet arrives, readFrameData
 * polls the DVR's native error report through checkErrors and updates the player message. Reported
 * errors can stop decoding. stopDecoding clears loopActive to end polling, and showReason carries
 * the stop reason that closeStream shows on the player. getVideoSource resolves local cameras,
 * remote cameras and remote sources to the underlying camera.
 */
package com.tridium.nrapidEye;

import com.tridium.nrapidEye.point.VideoNetReceiveFrame;
import com.tridium.nrapidEye.point.VideoStream;
import com.tridium.videoDriver.camera.BIRemoteVideoCamera;
import com.tridium.videoDriver.camera.BIRemoteVideoSource;
import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BIVideoSource;
import com.tridium.videoDriver.videoStream.IVideoSession;
import com.tridium.videoDriver.videoStream.WaitForStopDecoding;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import com.tridium.videoDriver.videoStream.decoder.VideoDecoder;

import javax.baja.gx.BImage;
import javax.baja.log.Log;
import javax.baja.nre.util.ByteBuffer;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.xml.XParser;

public class RapidEyeDecoder extends VideoDecoder
{
  //-------------------------------------------------------------------------
  // Fields
  //------------------------------------------------------------------------- 
  
  BImage blackImage;
  /**
   * Consecutive polls without a packet; reset to zero when a frame arrives and compared against
   * thresholds of 100 and 1500.
   */
  int invalidCount;
   protected boolean loopActive;
      /**
       * Size of the last packet, read by decodeFrame to size its pixel array; preset to 640x480 on
       * each read.
       */
      protected int width;
    protected int height;
    /**
     * Reused for every frame: readFrameData resets and fills it, and decodeFrame consumes it and
     * resets it again.
     */
    ByteBuffer videoBuffer; 
  
  //-------------------------------------------------------------------------
  // Constructor
  //------------------------------------------------------------------------- 
  protected VideoStream videoIn;
  protected Log log;
  
  /**
   * Prebuilds a 640x480 image whose pixels are all 0xCC000000, black with alpha 0xCC.
   */
  public RapidEyeDecoder()
  {
    initFields();
    int mSize = 640*480;
    blackPixel = new int[mSize];
    for ( int i = 0; i < mSize; i++ )
    {
        blackPixel[ i ] = 0xCC000000;
    }    
    blackImage = BImage.make( 640.0, 480.0 );
    blackImage.setPixels( blackPixel );
  }
  int[] blackPixel;
  private final void initFields()
  {
    blackImage = null; 
    invalidCount = 0; 
      loopActive   = true ;
        width        = 0;
    height       = 0;
    videoBuffer  = new ByteBuffer();
    videoIn      = null ;
    log          = Log.getLog( "videoDecoder.Log" );
    showReason  = "";
  }

  public void init(BIVideoSource p_videoSource, BIVideoPlayer p_videoPlayer, BRelTime p_timeToAdvanceUponVideoFrameAdvanceRequest, IVideoSession p_videoSession )
  {
    super.init(p_videoSource, p_videoPlayer, p_timeToAdvanceUponVideoFrameAdvanceRequest, p_videoSession );
    
    }  
    
    
    /**
     * Climbs from the resolved camera's parent until it reaches an enclosing BRapidEyeNetwork.
     */
    public BRapidEyeNetwork getNetwork()
    {
        BComplex par  = ((BRapidEyeCamera)getVideoSource( videoSource )).getParent();
        while ( !(par instanceof BRapidEyeNetwork ) )
        {
            par  = par.getParent();
        }
        return (BRapidEyeNetwork)par; 
    }  
 /**
  * Each call handles at most one packet: every path through the loop ends in break except the Dvr
  * Not Reachable case, which keeps polling. On the first call videoIn is null, so it waits 30 ms,
  * fetches the input stream and returns an empty frame.
  */
 public void readFrameData(VidFrame p_frame) throws Exception 
  {      
      videoBuffer.reset();
      p_frame.rawData = videoBuffer;
      // Defaults set before any packet arrives, so decodeFrame always sees a positive size.
      width        = 640;
      height       = 480;
      while ( loopActive  )
      {
          if ( videoIn == null )
          {
            Thread.sleep( 30 );
            videoIn  = (VideoStream)videoStream.getInputStream();
              break;            
          }          
          VideoNetReceiveFrame vNRF  = null;
            int cnt  = videoIn.available();
            if ( cnt > 0 )
            {
                // Drop queued packets when the stream falls behind
                if ( cnt > 20 )
                {
                    // Asks the queue to pop cnt-8 packets, e.g. 30 queued gives 22 popped and 8
                    // left; if none could be dropped, decoding stops with a restart hint.
                    int toDrop  = videoIn.popPacketsFromQueue(cnt-8 );
                    if ( toDrop == 0 )
                    {
                        showReason  = ",Try to restart the stream"; 
                        stopDecoding( null );
                    }
                    log.trace( "Flushed out " + toDrop + " packets, because of the delay" );
                }        
                vNRF = videoIn.getVideoPacket();
                if ( vNRF != null )
                {
                    // A packet without frame bytes ends this read with an empty buffer.
                    if ( vNRF.getFrameBytes() == null )
                    {
                        break;
                    }

                    videoBuffer.write( vNRF.getFrameBytes() );
                    width        = vNRF.width;
                    height       = vNRF.height;
                    p_frame.timeIndex = BAbsTime.make(vNRF.timest);
                    vNRF         = null;
                    getVideoPlayer().setMessage( "" );
                    // Sleeping 30 ms after each delivered frame paces the stream.
                    Thread.sleep( 30 );
                    invalidCount = 0;
                    vNRF = null;
                }
                break;
            }

            // Reached only when the queue is empty: check DVR errors, wait 100 ms and count the
            // miss. After 100 misses (about 10 s of sleeps) the player shows a delay message. Past
            // 1500 (about 150 s) it shows the unreachable message and loops again instead of
            // returning.
            try
            {
                checkErrors( videoIn.theNativeCameraId );
                try{Thread.sleep( 100 );} catch( Exception ignore ) {}
                invalidCount++;
                if ( invalidCount > 100 )
                {
                    getVideoPlayer().setMessage( "Delay in receiving packets" );
                    if ( invalidCount > 1500 )
                    {
                        getVideoPlayer().setMessage( "Stream closed [ Dvr Not Reachable ]" );                                                
                        continue;
                    }
                }
            }
            catch ( Exception e )
            {
                // Any error, including the code-13 exception from checkErrors, is shown in
                // brackets, disconnects the DVR communicator and drops videoIn, so the next call
                // reopens the stream.
                getVideoPlayer().setMessage( "["+e.getMessage() + ']' );
                ((BRapidEyeCamera)getVideoSource( videoSource )).getRapidEyeDvr().disconnectCommunicator();
                videoIn  = null;
            }
            break;          
      }
    }
    /**
     * Scans the DVR's native error XML for this camera for ErrorMsg and ErrorCode elements; parse
     * failures are only written to the DVR log. Without a message, or without a player, nothing
     * happens. Code 13 is thrown so readFrameData disconnects. Any other code goes into showReason
     * and stops decoding unless a stop was already requested, e.g. message Timeout with code 5
     * gives " Timeout [5]".
     */
    public synchronized void checkErrors( int nativeCameraId )
    {
        String errorMsg  = "";
        int errCode  = 0;
        try
        {
            BRapidEyeDvr dvr
                =( (BRapidEyeCamera)getVideoSource( videoSource ) ).getRapidEyeDvr();
            String errorString = dvr.getNativeDeviceError( nativeCameraId );

            if ( errorString != null && !errorString.equals( "" ) )
            {
                XParser toParse = XParser.make( errorString );
                while( toParse.next() != -1 )
                {
                    if ( toParse.elem().name().trim().equals( "IsRecoverable" ) )
                    {
                        toParse.next();
                        Integer.parseInt( toParse.text().string().trim() );
                        toParse.next();
                    }

                    if ( toParse.elem().name().trim().equals( "ErrorMsg" ) )
                    {
                        toParse.next();
                        errorMsg   = toParse.text().string().trim();
                        toParse.next();
                    }

                    if ( toParse.elem().name().trim().equals( "ErrorCode" ) )
                    {
                        toParse.next();
                        errCode   = Integer.parseInt(toParse.text().string().trim());
                        toParse.next();
                    }
                }
            }
        }
        catch(Exception e)
        {
            try
            {
                ((BRapidEyeCamera) getVideoSource( videoSource )).getRapidEyeDvr().getLog().error( e.getMessage() );
            }
            catch(Exception e1){}
        }

        if ( errorMsg.equals( "" ) )
        {
            return;
        }
        if ( getVideoPlayer() != null )
        {
            if ( errCode == 13 )
            {
                throw new BajaRuntimeException( errorMsg );
            }
            showReason  = " "+errorMsg  + " ["+errCode+']';
            if ( !requestToStop )
            {
                stopDecoding( null );
            }
        }
    }
  
  /**
   * With an empty buffer the frame's image is null, and a zero width or height gives
   * DISCONNECTED_IMAGE; the finally reset leaves the buffer empty for the next frame.
   */
  public void decodeFrame(VidFrame p_frame) throws Exception 
  {
    BImage theImage = null;
      ByteBuffer  buff = (ByteBuffer)p_frame.rawData; 
      if( buff != null && buff.getLength() > 0 )
      {   
          try
          {
          if( ( width > 0 ) && (height > 0 ) )
          {
            int[] pixels = new int[width * height];
            
            // Three bytes per pixel, lowest byte first, made fully opaque
            for ( int i = 0; i < pixels.length; i++ )
            {
              // E.g. bytes 0x10, 0x20, 0x30 give pixel 0xFF302010, so the first byte lands in the
              // lowest channel.
              pixels[i] = 0xFF000000 | ( buff.read() | ( buff.read() << 8 )|( buff.read() << 16 ) );
            }
              theImage = BImage.make( width, height );
              theImage.setPixels( pixels );
          }
          else
          {
            theImage = DISCONNECTED_IMAGE;
          }          
          }catch(Exception  e)
          {
              // Any exception during conversion is logged and leaves the frame's image null.
              System.out.println( "width :" + width + "height " + height );
              e.printStackTrace();
              log.error( e.getMessage() );
          }
          finally
          {
              buff.reset();
          }
      }
      p_frame.image = theImage;

  }

  /**
   * After the base class closes the stream, videoIn is dropped so that a later read reopens it,
   * and any stored stop reason is shown on the player.
   */
  protected void closeStream()
  {
    super.closeStream();
  
    videoIn = null;
      if ( getVideoPlayer() != null )
      {
        if ( showReason != "" )
        {
            getVideoPlayer().setMessage( showReason );
        }
      }
  }
  public String showReason;
  /**
   * Clearing loopActive before the base stop makes readFrameData's polling loop exit on its next
   * check.
   */
  public synchronized void stopDecoding(WaitForStopDecoding wait)
  {
    loopActive = false;
    super.stopDecoding( wait );

  }


  /**
   * Reports not viewed once the native DLL is unloaded or the DVR is disconnected, and otherwise
   * defers to the base check.
   */
  public boolean isStillBeingViewed()
  {
      if ( !BRapidEyeNetwork.dllLoaded || !((BRapidEyeCamera)getVideoSource( videoSource )).getRapidEyeDvr().isConnected() )
      {
          return false;
      }
      return  super.isStillBeingViewed();
  }


    /**
     * Local cameras are returned as they are, remote cameras resolve their ord relative to
     * themselves, and remote sources return their wrapped source. An ord failure, or any other
     * source type, ends in BajaRuntimeException; callers cast the result to BRapidEyeCamera.
     */
    public BIVideoSource getVideoSource( BIVideoSource p_videoSource )
    {
        if( p_videoSource instanceof BRapidEyeCamera )
        {
            return (BRapidEyeCamera)p_videoSource;
        }
        //Remote camera: resolve the source through its ord
        if (p_videoSource instanceof BIRemoteVideoCamera)
        {
          BIRemoteVideoCamera remoteVideoCamera = (BIRemoteVideoCamera)p_videoSource;
          try
          {
            return
            ((BIRemoteVideoSource) remoteVideoCamera.getRemoteVideoOrd().get((BObject)remoteVideoCamera)).getVideoSource();
          }
          catch (Exception ex)
          {
            ex.printStackTrace();
            throw new BajaRuntimeException(ex);
          }
        }
        else
        if (p_videoSource instanceof BIRemoteVideoSource)
        {
          return ((BIRemoteVideoSource) p_videoSource).getVideoSource();
        }
        else
        {
          throw new BajaRuntimeException( "uknown source:" + p_videoSource.getType());
        }
    }
}
