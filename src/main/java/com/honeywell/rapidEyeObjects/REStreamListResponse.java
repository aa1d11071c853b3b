/*
 * Parses a config response into a RECameras that holds video streams and image sizes. The payload
 * is an ordered list whose count covers every element. Streams come in groups of four for older
 * units or sessions and in groups of five otherwise, and one trailing signal-format word follows
 * them. Only streams of type 1 are added to the stream list.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

public class REStreamListResponse extends REObject {

  public REStreamListResponse() {
  }

  public RECameras fromBuffer(ByteBuffer buf, int dau_version, int session_version) throws IOException {

    RECameras cameras = new RECameras();

    new RECommHeader(buf, rsp_config, ait_array_v0);

    get_ait_object_v0(buf);

    get_open_object(buf, hvs_ordered);

    // count is the number of elements, not streams, and the loops stop while one element remains
    // for the signal format; for example, count 9 in groups of four gives two streams (9, 5, 1).
    int count = buf.readInt();

    // The older layout carries no codec data, so kept streams get fixed codec, model and format
    // defaults.
    if (dau_version < 10 || session_version < 6) {
      while (count > 4) {
        RECameras.REStreamInfo stream = cameras.new REStreamInfo();

        stream.name = get_ait_string_v0(buf);
        stream.type = get_ait_long_v0(buf);
        stream.id = get_ait_long_v0(buf);
        stream.ptz_port = get_ait_long_v0(buf);

        stream.codec_type = 0;
        stream.model = -1;
        stream.format = RECameras.SIGNAL_UNKNOWN;

        if (stream.type == 1) {
          cameras.stream_list.add(stream);
        }

        count -= 4;
      }
    } else if (dau_version < 10 || session_version <= 6) {
      throw new IOException("Unit version/session version mismatch");
    } else {

      while (count > 5) {
        RECameras.REStreamInfo stream = cameras.new REStreamInfo();

        stream.name = get_ait_string_v0(buf);
        stream.type = get_ait_long_v0(buf);
        stream.id = get_ait_long_v0(buf);
        stream.ptz_port = get_ait_long_v0(buf);

        // The fifth element of a type 1 stream is a nested array holding an ordered list of n
        // values: the codec when n is at least 1, plus model and format only when n is 3.
        if (stream.type == 1) {

          get_open_object(buf, ait_array_v0);

          get_ait_object_v0(buf);

          get_open_object(buf, hvs_ordered);
          int n = buf.readInt();
          if (n >= 1) {
            stream.codec_type = get_ait_long_v0(buf);
            if (n == 3) {
              stream.model = get_ait_long_v0(buf);
              stream.format = get_ait_long_v0(buf);
            }
          }
          cameras.stream_list.add(stream);

          get_close_object(buf);
          get_close_object(buf);

        } else if (get_ait_long_v0(buf) != -1) {
          throw new IOException("not in V10 groups of 5");
        }
        count -= 5;
      }
    }
    int signal_format = get_ait_long_v0(buf);
    // Bit 31 set selects PAL and clear selects NTSC. The low six bits each add one image size in
    // ascending bit order; for example, 0x80000014 gives PAL with 384x288 then 704x576.
    cameras.signal_format = (signal_format & 0x80000000) == 0 ? RECameras.SIGNAL_NTSC : RECameras.SIGNAL_PAL;
    get_close_object(buf);

    if ((signal_format & 1) == 1) {
      RECameras.REImageSize image_size = cameras.new REImageSize();
      image_size.width = 176;
      image_size.height = 192;
      cameras.image_size_list.add(image_size);
    }

    if ((signal_format & 2) == 2) {
      RECameras.REImageSize image_size = cameras.new REImageSize();
      image_size.width = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 160 : 192;
      image_size.height = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 120 : 144;
      cameras.image_size_list.add(image_size);
    }

    if ((signal_format & 4) == 4) {
      RECameras.REImageSize image_size = cameras.new REImageSize();
      image_size.width = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 320 : 384;
      image_size.height = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 240 : 288;
      cameras.image_size_list.add(image_size);
    }

    if ((signal_format & 8) == 8) {
      RECameras.REImageSize image_size = cameras.new REImageSize();
      image_size.width = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 640 : 704;
      image_size.height = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 240 : 288;
      cameras.image_size_list.add(image_size);
    }

    if ((signal_format & 16) == 16) {
      RECameras.REImageSize image_size = cameras.new REImageSize();
      image_size.width = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 640 : 704;
      image_size.height = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 480 : 576;
      cameras.image_size_list.add(image_size);
    }

    if ((signal_format & 32) == 32) {
      RECameras.REImageSize image_size = cameras.new REImageSize();
      image_size.width = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 704 : 704;
      image_size.height = (cameras.signal_format == RECameras.SIGNAL_NTSC) ? 480 : 576;
      cameras.image_size_list.add(image_size);
    }

    return cameras;
  }

}
