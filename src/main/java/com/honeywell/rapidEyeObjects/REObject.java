/*
 * Holds the shared wire codes and the static helpers that the message classes here use to write
 * and read framed objects on a ByteBuffer. Each object is a marker byte, a 2-byte class id, a
 * start byte, a body and a finish byte; the typed values (long, string, date-time) put an empty
 * base object right after their start byte. Each size_of_ method adds up the same fields its put_
 * method writes, so a subclass can total its body before writing a header that carries that
 * length. The get_ methods read fields back in the same order, compare only the class id and throw
 * IOException on a mismatch; start and finish bytes are read but not compared.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.baja.nre.util.ByteBuffer;

/**
 * Abstract only as a holder for codes and helpers; it declares no abstract methods.
 */
public abstract class REObject {
	protected static final byte hvs_object = 58;
	protected static final byte hvs_start_guts = 123;
	protected static final byte hvs_finish_guts = 125;

	/**
	 * Message ids given to the communication header; each rsp_ id is its req_ id plus one, for
	 * example req_ping 101 and rsp_ping 102.
	 */
	protected static final int req_session = 2;
	protected static final int rsp_session = 3;
	protected static final int req_config = 4;
	protected static final int rsp_config = 5;
	protected static final int req_select_stream = 6;
	protected static final int rsp_select_stream = 7;
	protected static final int req_query = 8;
	protected static final int rsp_query = 9;
	protected static final int req_result = 10;
	protected static final int rsp_result = 11;
	protected static final int req_open_stream = 18;
	protected static final int rsp_open_stream = 19;
	protected static final int media_stream_obj = 29;
	protected static final int media_stream_on = 30;
	protected static final int media_stream_off = 31;
	protected static final int req_version = 33;
	protected static final int rsp_version = 34;
	protected static final int req_deselect_stream = 35;
	protected static final int rsp_deselect_stream = 36;
	protected static final int cmd_refresh_alarms = 37;
	protected static final int cmd_ack_alarms = 41;
	protected static final int cmd_rearm_alarms = 43;
	protected static final int cmd_status_changed = 45;
	protected static final int cmd_ptz = 49;
	protected static final int cmd_activate = 50;
	protected static final int cmd_deactivate = 51;
	protected static final int req_sensors = 66;
	protected static final int rsp_sensors = 67;
	protected static final int cmd_done = 78;
	protected static final int req_alarms = 88;
	protected static final int rsp_alarms = 89;
	protected static final int req_ping = 101;
	protected static final int rsp_ping = 102;
	protected static final int cmd_progress = 108;
	protected static final int req_select_stream_v2 = 110;
	protected static final int cmd_boost_status = 115;
	protected static final int cmd_boost = 116;
	protected static final int cmd_ptz_capabilities = 117;
	protected static final int cmd_ptz_names = 118;

	/**
	 * Same value the body-less requests here give the header as their class id.
	 */
	protected static final short ait_buffer = 0;

	/**
	 * Class ids written as the 2-byte field after the marker byte; the get_ methods compare what
	 * they read against these.
	 */
	protected static final short ait_obj_v0 = 11;
	protected static final short ait_date_time_v0 = 51;

	protected static final short ait_media_object_v0 = 131;
	protected static final short ait_media_object_v1 = 132;
	protected static final short ait_event_v0 = 161;
	protected static final short ait_string_v0 = 341;
	protected static final short ait_session_rsp_v2 = 383;
	protected static final short ait_session_req_v2 = 393;
	protected static final short ait_long_v0 = 611;
	protected static final short ait_member_v2 = 693;
	protected static final short ait_rights_v2 = 703;
	protected static final short ait_access_v2 = 713;

	protected static final short ait_list_v0 = 731;
	protected static final short ait_item_v0 = 741;
	protected static final short ait_media_stream_item_v0 = 751;
	protected static final short ait_array_v0 = 801;

	protected static final short ait_event_item_v0 = 811;
	protected static final short ait_gpi_v0 = 821;
	protected static final short ait_sensor_v0 = 881;
	protected static final short ait_event_spec_v0 = 891;
	protected static final short ait_ptz_cmd_v0 = 931;
	protected static final short ait_data_event_spec_v0 = 1071;
	protected static final short ait_motion_event_spec_v0 = 1211;
	protected static final short ait_motion_sensor_v1 = 1222;
	protected static final short ait_ae_event_spec_v1 = 1251;

	/**
	 * Class id of the ordered list whose first field is an int count; as a short it is negative.
	 */
	protected static final short hvs_ordered = (short) 0x8028;

	/**
	 * Session type codes, numbered 0 to 22 without gaps.
	 */
	public static final int eMonitorSession = 0;
	public static final int eSearchandRetrievalSession = 1;
	public static final int eLocalPlaybackSession = 2;
	public static final int eMaintenanceSession = 3;
	public static final int eAlarmOperatorSession = 4;
	public static final int eAlarmReporterSession = 5;
	public static final int eMonitorSessionV1 = 6;
	public static final int eEventSearchSessionV1 = 7;
	public static final int eVideoSearchSessionV1 = 8;
	public static final int eRetrievalSessionV1 = 9;
	public static final int eGPOSession = 10;
	public static final int eLocalPlaybackSessionV1 = 11;
	public static final int eDataSearchSession = 12;
	public static final int eMonitorSessionV2 = 13;
	public static final int eRetrievalSessionV2 = 14;
	public static final int eLocalPlaybackSessionV2 = 15;
	public static final int eESISession = 16;
	public static final int ePingSession = 17;
	public static final int eMotionSearchSession = 18;
	public static final int eEventSearchSessionV2 = 19;
	public static final int eArchivalSession = 20;
	public static final int eArchivalPlaybackSession = 21;
	public static final int eMulticastMonitorSessionV2 = 22;

	/**
	 * Stream kind codes, numbered 0 to 13 without gaps.
	 */
	public static final int eVideoRecording = 0;
	public static final int eVideoMonitoring = 1;
	public static final int eAudioRecording = 2;
	public static final int eAudioMonitoring = 3;
	public static final int eAudioOutput = 4;
	public static final int eDataRecording = 5;
	public static final int eDataMonitoring = 6;
	public static final int eEagleMonitoring = 7;
	public static final int eListenMonitoring = 8;
	public static final int eListenRecording = 9;
	public static final int eTalkMonitoring = 10;
	public static final int eTalkRecording = 11;
	public static final int eVideoMotion = 12;
	public static final int eMotionRecording = 13;

	/**
	 * Five bytes: marker, 2-byte class id, start and finish, with nothing between start and
	 * finish.
	 */
	protected static int size_of_ait_object_v0() {
		int linear_size = 0;
		linear_size += 1 + 2 + 1 + 1;
		return linear_size;
	}

	/**
	 * Empty base object that each typed value and each message body built here starts with.
	 */
	protected static void put_ait_object_v0(ByteBuffer buffer) {
		buffer.write(hvs_object);
		buffer.writeShort(ait_obj_v0);
		buffer.write(hvs_start_guts);
		buffer.write(hvs_finish_guts);
	}

	protected static void get_ait_object_v0(ByteBuffer buffer) throws IOException {
		// Only the class id is checked; the marker bytes are skipped, and a mismatch throws before
		// the body is consumed.
		buffer.read();
		short class_id = buffer.readShort();
		if (class_id != ait_obj_v0) {
			throw new IOException("not an object class");
		}
		buffer.read();
		buffer.read();
	}

	/**
	 * 14 bytes: 4 for this object's marker, class id and start, 5 for the nested base object, 4
	 * for the int and 1 for the finish byte.
	 */
	protected static int size_of_ait_long_v0() {
		int linear_size = 0;
		linear_size += 1 + 2 + 1;
		linear_size += size_of_ait_object_v0();
		linear_size += 4;
		linear_size += 1;
		return linear_size;
	}

	/**
	 * Readers must use get_ait_long_v0 rather than a bare readInt, or the 10 framing bytes around
	 * the int are left in the buffer.
	 */
	protected static void put_ait_long_v0(ByteBuffer buffer,int value) {
		buffer.write(hvs_object);
		buffer.writeShort(ait_long_v0);
		buffer.write(hvs_start_guts);
		put_ait_object_v0(buffer);
		buffer.writeInt(value);
		buffer.write(hvs_finish_guts);
	}
	/**
	 * Throws IOException if the class id is not ait_long_v0; otherwise it consumes all 14 bytes
	 * and returns the int.
	 */
	protected static int get_ait_long_v0(ByteBuffer buffer) throws IOException {
		buffer.read();
		short class_id = buffer.readShort();
		if (class_id != ait_long_v0) {
			throw new IOException("not a long class");
		}
		buffer.read();
		get_ait_object_v0(buffer);
		int value = buffer.readInt();
		buffer.read();
		return value;
	}

	/**
	 * Size counts one byte per char, as the writer writes them;
	 * "abc" gives 4 + 5 + 4 + 4 + 3 + 1 = 21.
	 */
	protected static int size_of_ait_string_v0(String text) {
		int linear_size = 0;
		linear_size += 1 + 2 + 1;
		linear_size += size_of_ait_object_v0();
		linear_size += 4;
		linear_size += 4;
		linear_size += text.length();
		linear_size += 1;
		return linear_size;
	}

	/**
	 * text must not be null, since length() is called on it; the chars are encoded as ISO-8859-1.
	 */
	protected static void put_ait_string_v0(ByteBuffer buffer, String text) {
		buffer.write(hvs_object);
		buffer.writeShort(ait_string_v0);
		buffer.write(hvs_start_guts);
		put_ait_object_v0(buffer);
		if (text.length() > 0) {
			byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
			int n = text.length();
			// The count is written twice; get_ait_string_v0 uses the first and only skips the
			// second.
			buffer.writeInt(n);
			buffer.writeInt(n);
			buffer.write(bytes);
		} else {
			// An empty string is two zero counts and no bytes, 18 bytes in all.
			buffer.writeInt(0);
			buffer.writeInt(0);
		}
		buffer.write(hvs_finish_guts);
	}

	protected static String get_ait_string_v0(ByteBuffer buffer) throws IOException {
		buffer.read();
		short class_id = buffer.readShort();
		if (class_id != ait_string_v0) {
			throw new IOException("not a string class");
		}
		buffer.read();
		get_ait_object_v0(buffer);
		int length = buffer.readInt();
		// Second count is read only to move past it.
		buffer.readInt();
		if (length < 0) {
			throw new IOException("invalid string length");
		}

		// Each byte becomes a char from 0 to 255, the reverse of the ISO-8859-1 encoding used by
		// the writer.
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < length; ++i) {
			int ch = buffer.read();
			// A negative read means the buffer ran out before length bytes, so the string is cut
			// short and rejected.
			if (ch < 0) {
				throw new IOException("unexpected end of string");
			}
			str.append((char) ch);
		}
		buffer.read();
		return str.toString();
	}

	/**
	 * 18 bytes: 4 for marker, class id and start, 5 for the base object, 4 for seconds, 4 for
	 * nanoseconds and 1 for finish.
	 */
	protected static int size_of_ait_date_time_v0() {
		int linear_size = 0;
		linear_size += 1 + 2 + 1;
		linear_size += size_of_ait_object_v0();
		linear_size += 4;
		linear_size += 4;
		linear_size += 1;
		return linear_size;
	}

	protected static void put_ait_date_time_v0(ByteBuffer buffer, REDateTime dt) {
		buffer.write(hvs_object);
		buffer.writeShort(ait_date_time_v0);
		buffer.write(hvs_start_guts);
		put_ait_object_v0(buffer);
		buffer.writeInt((int) dt.seconds_utc);
		buffer.writeInt((int) dt.nano_secs_utc);
		buffer.write(hvs_finish_guts);
	}

	protected static REDateTime get_ait_date_time_v0(ByteBuffer buffer) throws IOException {
		REDateTime dt = new REDateTime();
		buffer.read();
		short class_id = buffer.readShort();
		if (class_id != ait_date_time_v0) {
			throw new IOException("not a ait_date_time_v0 class");
		}
		buffer.read();
		get_ait_object_v0(buffer);
		dt.seconds_utc = buffer.readInt() & ~0L;
		dt.nano_secs_utc = buffer.readInt() & ~0L;
		buffer.read();
		return dt;
	}

	/**
	 * Opens a nested object by hand; the caller writes the body and must pair it with
	 * put_close_object, as RESessionRequest does for its access, member and rights objects.
	 */
	protected static void put_open_object(ByteBuffer buffer, int class_id) {
		buffer.write(hvs_object);
		buffer.writeShort(class_id);
		buffer.write(hvs_start_guts);
	}
	protected static void put_close_object(ByteBuffer buffer) {
		buffer.write(hvs_finish_guts);
	}

	/**
	 * The short that is read is widened to int before the compare, so hvs_ordered, a negative
	 * short passed as int, still matches.
	 */
	protected static void get_open_object(ByteBuffer buffer, int class_id) throws IOException {
		buffer.read();
		short read_class_id = buffer.readShort();
		if (read_class_id != class_id) {
			throw new IOException("not a valid class id");
		}
		buffer.read();
	}
	/**
	 * Returns the class id without checking it, so the caller can choose a layout by it, as
	 * fromBuffer_events does for event specs.
	 */
	protected static short get_open_object(ByteBuffer buffer) throws IOException {
		buffer.read();
		short class_id = buffer.readShort();
		buffer.read();
		return class_id;
	}

	/**
	 * Consumes one byte without checking that it is the finish marker.
	 */
	protected static void get_close_object(ByteBuffer buffer) throws IOException {
		buffer.read();
	}

}
