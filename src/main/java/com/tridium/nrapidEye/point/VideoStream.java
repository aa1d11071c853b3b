package com.tridium.nrapidEye.point;

import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.RapidEyeDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.baja.log.Log;

/**
 * VideoStream.
 */
public class VideoStream
    extends InputStream
{

    /**
     * Constructor
     * 
     * @param  videoCamera Camera this stream belongs to.
     * @param  decoder     Decoder for specific stream format
     * 
     * @see InputStream
     */
    public VideoStream(BRapidEyeCamera videoCamera, RapidEyeDecoder decoder)
    {
        super();
        this.videoCamera = videoCamera;
        dvrId = this.videoCamera.getRapidEyeDvr().dvrId;
    }

    /**
     * Pushes the frame to the video stream
     * 
     * @param data           Raw frame to display/decode
     * @param width          Width of incoming media
     * @param height         Height of incoming media
     * @param videoTimestamp Perceived time of frame
     */
    public void pushFrame(byte[] data, int width, int height, long videoTimestamp)
    {
        if (data != null)
        {
            // The caller's buffer is copied so that reusing it afterwards cannot change the stored
            // frame.
            byte[] copy = new byte[data.length];


            for (int i = 0; i < data.length; i++)
            {
                copy[i] = data[i];
            }

            // One frame object is reused across calls, so a reference obtained from
            // getVideoPacket() sees later pushes.
            if (lastFrame == null)
            {
                lastFrame = new VideoNetReceiveFrame(copy, width, height, videoTimestamp);
            }
            else
            {
                lastFrame.write(copy);
                lastFrame.height = height;
                lastFrame.width = width;
                lastFrame.timest = videoTimestamp;
            }
        }
    }

    /**
     * Removes packets from the native queue
     * 
     * @return result of the native pop
     */
    public int popPacketsFromQueue(int count)
    {
        synchronized (this)
        {
            // Locked on this stream so the pop does not interleave with start, close or queue-size
            // calls.
            return popPackets(dvrId, theNativeCameraId, count);
        }
    }

    /**
     * Used for reading header information from the inputstream.
     * 
     * @return always 0
     * 
     * @throws java.io.IOException
     * 
     * @see InputStream
     */
    public int read()
        throws IOException
    {
        int b = 0;

        return b;
    }

    /**
     * Gets the size of the native packet queue
     * 
     * @return queued packet count, or 0 when not streaming
     */
    public synchronized int available()
    {
        int size = 0;

        // A negative id means the stream is not started or is already closed, and the native queue
        // is not touched.
        if (theNativeCameraId >= 0)
        {
            size = getQueueSize(dvrId, theNativeCameraId);
        }
        return size;
    }

    /**
     * Gets an image frame
     * 
     * @return the last frame received
     */
    public synchronized VideoNetReceiveFrame getVideoPacket()
    {
        // The native result is ignored. The frame returned is whichever one pushFrame stored last,
        // and it can be null.
        getPacket(dvrId, theNativeCameraId);
        return lastFrame; 
    }
    public synchronized int startNativeStreaming(String request)
    {
      synchronized(this)
      {
        // Streaming is skipped while the DVR is marked for disconnect. In that case the returned
        // id stays at its current value, which is -1 when the stream was never started.
        if (!videoCamera.getRapidEyeDvr().needToDisconnect)
        {
          dvrId = videoCamera.getRapidEyeDvr().dvrId;
          // Once closed, a stream is never restarted, because closeStream sets closed and nothing
          // here clears it.
          if ( !closed && dvrId >= 0)
          {
             theNativeCameraId = startStreaming(dvrId, request);
             // Give the stream a moment to start, then wake anything waiting on the camera
            try {this.wait(250);}catch (Exception e){}
            synchronized(videoCamera)
            { 
                videoCamera.notifyAll();
            } 
          }
        }
        logTrace("Started Stream "+theNativeCameraId);
        return theNativeCameraId;
      }
    }
    
    public synchronized void closeStream()
    {
      synchronized(this)
      {
        if (theNativeCameraId >= 0 && !closed)
        {
           // The native stop is skipped during disconnect, but the stream is still marked closed
           // locally.
           if (!videoCamera.getRapidEyeDvr().needToDisconnect)
             stopStreaming(dvrId, theNativeCameraId);
           logTrace("Stopping Stream "+theNativeCameraId);
           closed = true;
           theNativeCameraId = -1;
        }
      }
    }
    public int size() {
    // The available field is never assigned in this class, so this value is unrelated to
    // available().
    return available;
  }

  public native int  startStreaming(int dvrId, String request); 
  public native void stopStreaming(int dvrId, int theNativeCameraId);
  public native VideoNetReceiveFrame getPacket(int dvrId, int theNativeCameraId);
  public native int  getQueueSize(int dvrId, int theNativeCameraId);
  public native int  popPackets(int dvrId, int theNativeCameraId, int count);
  protected VideoNetReceiveFrame lastFrame;
  public long            st_threadId = 0;
  public boolean         closed = false;
  public int             theNativeCameraId  = -1;
  protected BRapidEyeCamera    videoCamera = null;
  public int             dvrId      = -1;
  // convert a string with the decompressCLSID key-value pair into a baja compatible CLSID string
  public static String getCompressorClassId(String streamStr)
  {
    // With a limit of 3 the string is split at most twice on "decompressCLSID", and the text after
    // the first occurrence is taken. The input must contain the key, or indexing element [1]
    // throws.
    String[] codecStrings = split(streamStr, "decompressCLSID", 3);
    String compressorClassId = codecStrings[1];
    // Drops one leading character and two trailing ones. For example "={ABC}};" becomes "{ABC}". A
    // value shorter than 3 characters throws.
    compressorClassId = compressorClassId.substring(1, compressorClassId.length()-2);
    return compressorClassId;
  }
  
  // String.split replacement; limit acts as String.split's does (0 drops trailing empty strings)
  public static String[] split(String original, String separator, int limit)
  {
    Vector nodes;
    String parsedTag;

    // An empty or null separator returns the whole input as a single element, and it does so even
    // when the input is null.
    if (separator==null || separator.length()==0)
      return new String[] { original };
    if (original==null)
      return new String[0];

    int maxSteps=Integer.MAX_VALUE;
    boolean removeTrailingEmpties=true;
    if(limit!=0) {
      removeTrailingEmpties=false;
      // A positive limit n allows n-1 splits and at most n parts. A negative limit allows
      // unlimited splits and keeps trailing empty strings.
      if(limit>0)
        maxSteps=limit-1;
    }

    // Declare string buffer that will contain accumulated characters
    StringBuffer accum = new StringBuffer();

    // Create a Vector to hold the nodes
    nodes = new Vector();

    // Parse the original string into individual nodes
    char[] chars=original.toCharArray();
    boolean emptyEntryBefore=false;
    int separatorCount=0;

    for (int i=0; i<chars.length; i++) {
      // Search for separator string
      if (((i+separator.length()) <= chars.length ) && (separatorCount<maxSteps) && (new String(chars,i,(separator.length()))).equals(separator) == true) {
        // Add the tag to the vector
        nodes.addElement(accum.toString());

        // Clear the buffer
        accum.setLength(0);
        emptyEntryBefore=true;
        separatorCount++;

        // Increment the index counter
        i+=separator.length()-1;
      }
      else {
        // Accumulate
        accum.append(chars[i]);
        emptyEntryBefore=false;
      }
    }
    // A trailing empty part is added only when the input ends on a separator and the limit is
    // non-zero. For example, "a,b," with limit 0 gives [a, b], and with limit -1 gives [a, b, ""].
    if ((accum.length()>0) || (emptyEntryBefore && !removeTrailingEmpties))
      nodes.addElement(accum.toString());

    // Move parsed tags into String array
    String[] nodeArray = new String[nodes.size()];
    for(int i=0; i<nodeArray.length; i++) {
      parsedTag = (String)nodes.elementAt(i);
      nodeArray[i] = parsedTag;
    }

    return nodeArray;

  }
  int available;

  public InputStream getInputStream()
  {
      return this;
  }
  public void logTrace(String msg) {
    Log.getLog("RapidEyeDvr").trace(msg);
    }
}
