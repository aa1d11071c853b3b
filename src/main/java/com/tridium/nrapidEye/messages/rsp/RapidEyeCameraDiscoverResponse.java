/*
 * Decodes a camera discovery reply from a DVR into discovery leaves, through fields shared by its
 * two methods. process must run first: it keeps the DVR in dvr and parses the inherited buffer
 * into cams, choosing the parse by the DVR's product minor version. parseDiscoveryObjects then
 * reads cams, writes high, medium and low resolution sizes back onto the DVR, and builds one leaf
 * for each entry in the stream list.
 */
package com.tridium.nrapidEye.messages.rsp;

import com.honeywell.rapidEyeObjects.RECameras;
import com.honeywell.rapidEyeObjects.REStreamListResponse;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.discover.BRapidEyeCameraDiscoveryLeaf;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.RapidEyeRsp;

import java.io.IOException;

import javax.baja.nre.util.Array;
import javax.baja.nre.util.ByteBuffer;

/**
 * RapidEyeCameraDiscoverResponse.
 */
public class RapidEyeCameraDiscoverResponse extends RapidEyeRsp
{
  BRapidEyeDvr dvr;
  RECameras cams;

//////////////////////////////////////////////////////////////////
// Lifecycle
//////////////////////////////////////////////////////////////////
  
  public RapidEyeCameraDiscoverResponse(ByteBuffer data)
  {
    super(data);
  }

//////////////////////////////////////////////////////////////////
// Access
//////////////////////////////////////////////////////////////////

  public void process(BRapidEyeDvr rEyeDvr) throws Exception
  {
    dvr = rEyeDvr;
    // The stream list is read with the session version the live session was opened with: 7 for a
    // product minor version above 9, else 5.
    int sessionVersion = 5;
    if (dvr.getProductMinorVersion() > 9)
    {
      sessionVersion = 7;
    }
    try
    {
      REStreamListResponse streamListResponse = new REStreamListResponse();
      cams = streamListResponse.fromBuffer(bb, dvr.getProductMinorVersion(), sessionVersion);
    }
    catch (IOException e)
    {
      // If parsing fails, cams keeps its earlier value, which is null on a first call;
      // parseDiscoveryObjects then fails on it, absorbs the error and returns no leaves.
      e.printStackTrace();
    }
  }
  
  public BRapidEyeCameraDiscoveryLeaf[] parseDiscoveryObjects()
  {
    Array<BRapidEyeCameraDiscoveryLeaf> array = new Array<BRapidEyeCameraDiscoveryLeaf>(BRapidEyeCameraDiscoveryLeaf.class);
    try
    {

      // Get the available resolution info for this device and store it off for the camera objects to use when determining display ability
      RECameras.REImageSize highEnd = cams.image_size_list.get(0);
      // The middle index is size / 2: five entries give index 2, and four entries also give index
      // 2. An empty list throws at get(0), so no sizes are written and no leaves are built.
      RECameras.REImageSize lowEnd = cams.image_size_list.get(cams.image_size_list.size() - 1);
      RECameras.REImageSize middle = cams.image_size_list.get(cams.image_size_list.size() / 2);
      
      // Widths are compared because the list order is not fixed. With 640 first and 1920 last, the
      // else branch sets high to 1920 and low to 640. With equal widths, the else branch also
      // runs.
      if (highEnd.width > lowEnd.width)
      {
        dvr.getHighResolutionInfo().setWidth(highEnd.width);
        dvr.getHighResolutionInfo().setHeight(highEnd.height);
        dvr.getLowResolutionInfo().setWidth(lowEnd.width);
        dvr.getLowResolutionInfo().setHeight(lowEnd.height);
      }
      else
      {
        dvr.getHighResolutionInfo().setWidth(lowEnd.width);
        dvr.getHighResolutionInfo().setHeight(lowEnd.height);
        dvr.getLowResolutionInfo().setWidth(highEnd.width);
        dvr.getLowResolutionInfo().setHeight(highEnd.height);      
      }
      // The medium size is picked by position in the list, not by comparing sizes.
      dvr.getMedResolutionInfo().setWidth(middle.width);
      dvr.getMedResolutionInfo().setHeight(middle.height);
      
      for (int i = 0; i < cams.stream_list.size(); i++)
      {
        BRapidEyeCameraDiscoveryLeaf dl = new BRapidEyeCameraDiscoveryLeaf();
        BRapidEyeCameraId camId = dl.getId();
        RECameras.REStreamInfo si = cams.stream_list.get(i);
        // Integer division halves the stream id, so stream ids 4 and 5 both give camera id 2.
        camId.setCameraId(si.id / 2);
        camId.setCameraHardwareId(si.ptz_port);
        camId.setDescription(si.name);
        array.add(dl);
      }
      
    }
    catch (Exception e)
    {
      // A failure partway through the loop stops it, but the leaves already added are still
      // returned.
      e.printStackTrace();
    }
    return array.trim();
  }
}
