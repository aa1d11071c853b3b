package com.honeywell.rapidEyeObjects;

import java.util.Vector;

// **************************************************************************
// Class: RECameras
// Function: Class to keep the representation of all cameras
// **************************************************************************
public class RECameras { ////////////////////////////////////////////////////

	public static final int CODEC_H261   = 0;
	public static final int CODEC_MPEG4  = 1;
	public static final int CODEC_MJPEG  = 2;
	public static final int CODEC_H264   = 3;
	
	/**
	 * signal_format defaults to 0, the same value as SIGNAL_NTSC.
	 */
	public static int SIGNAL_NTSC = 0;
	public static int SIGNAL_PAL = 1;
	public static int SIGNAL_UNKNOWN = 2;
	
	// *********************************************************************
	// Class for storing image size
	// *********************************************************************
	public class REImageSize {
		/**
		 * Inner classes here are non-static, so instances need an enclosing RECameras, e.g.
		 * cams.new REImageSize().
		 */
		public int width;
		public int height;
	} ///////////////////////////////////////////////////////////////////////

	// *********************************************************************
	// Class for storing information about streams
	// *********************************************************************
	public class REStreamInfo {
		public 	String 	name;
		public 	int 		id;
		public 	int 		type;
		public 	int		model;
		public 	int		format;
		public 	int		codec_type;
		public 	int		ptz_port;
	} ///////////////////////////////////////////////////////////////////////
	
	/**
	 * 16 and 5 are initial capacities only; both lists start empty and grow as needed.
	 */
	public   Vector<REStreamInfo> 	stream_list 		    = new Vector<REStreamInfo> (16);
	
	// Information regarding image sizes
	public   Vector<REImageSize> 	image_size_list    	= new Vector<REImageSize> (5);

	// signal format of the system (NTSC, PAL or unknown)
	public int signal_format			= 0;

} ////////////////////////////////////////////////////////////////////////////
