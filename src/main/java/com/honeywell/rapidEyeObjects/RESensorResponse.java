/*
 * Parses the sensor list reply into a RESensors table that can later turn sensor and event ids
 * into names. The body is an array object holding an ordered list: a count, then one framed sensor
 * per entry, either plain, GPI or motion, all sharing one sensor core that fromBuffer_events
 * reads. That core adds the sensor to the table before reading its event specs, since add_event
 * looks the sensor up by id. Fields that only GPI and motion sensors carry are read to keep the
 * buffer in step but are not stored.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

public class RESensorResponse extends REObject {

    public RESensorResponse() {
    }

    public RESensors fromBuffer(ByteBuffer buffer) throws IOException {
        RESensors sensors = new RESensors();

        RECommHeader header = new RECommHeader(buffer, rsp_sensors, ait_array_v0);

        // Array body: a base object, then an ordered list opened with hvs_ordered whose first
        // field is the entry count.
        get_ait_object_v0(buffer);
        get_open_object(buffer, hvs_ordered);
        int sensor_count = buffer.readInt();

        for (int i = 0; i < sensor_count; i++) {
            // Each entry's marker, class id and start byte are read inline so the id can pick the
            // layout; the read after the switch consumes its finish byte.
            buffer.read();

            int object_id = buffer.readShort();
            buffer.read();

            switch (object_id) {
                // A plain sensor's body is the sensor core itself, with no inner object.
                case ait_sensor_v0:
                    fromBuffer_events(buffer, sensors);
                    break;

                case ait_gpi_v0: {
                    // A GPI sensor wraps the core in a nested ait_sensor_v0 object and adds a
                    // 4-byte connected flag, read and dropped.
                    get_open_object(buffer, ait_sensor_v0);
                    fromBuffer_events(buffer, sensors);
                    get_close_object(buffer);
                    int is_connected = buffer.readInt();
                    break;
                }

                case ait_motion_sensor_v1: {
                    // sensor information
                    get_open_object(buffer, ait_sensor_v0);
                    fromBuffer_events(buffer, sensors);
                    get_close_object(buffer);

                    String motion_detection_method = get_ait_string_v0(buffer);
                    int camera_id = buffer.readInt();
                    int camera_output = buffer.read();
                    int frame_size = buffer.readInt();
                    int grid_size = buffer.readInt();
                    int min_rows = buffer.readInt();
                    int max_rows = buffer.readInt();
                    int threshold = buffer.read();
                    int is_configged = buffer.read();
                    int is_connected = buffer.read();
                    break;
                }

                default:
                    // Entries carry no length field, so an unknown layout cannot be skipped and
                    // the rest of the list could not be found.
                    throw new IOException("unknown sensor type");
            }
            buffer.read();
        }
        // Closes the ordered list.
        get_close_object(buffer);

        return sensors;
    }

    /**
     * Reads the sensor core: base object, name, label, 2-byte id, then an ordered list of event
     * specs. A negative count throws before add_sensor; a zero count still adds a sensor with no
     * events.
     */
    private void fromBuffer_events(ByteBuffer buffer, RESensors sensors) throws IOException {
        get_ait_object_v0(buffer);
        String sensor_name = get_ait_string_v0(buffer);
        String sensor_label = get_ait_string_v0(buffer);
        short sensor_id = buffer.readShort();
        get_open_object(buffer, hvs_ordered);
        int event_count = buffer.readInt();
        if (event_count < 0) {
            throw new IOException("invalid event count");
        }
        sensors.add_sensor(sensor_name, sensor_label, sensor_id, event_count);
        for (int r = 0; r < event_count; ++r) {
            // The spec's open is read without a check so its id picks the layout; its finish byte
            // is read after the switch.
            int event_id = get_open_object(buffer);

            switch (event_id) {
                // Plain spec: base object, name, 2-byte id and two flag bytes, where any nonzero
                // byte means true.
                case ait_event_spec_v0:
                    get_ait_object_v0(buffer);
                    String event_name = get_ait_string_v0(buffer);
                    short event_name_id = buffer.readShort();
                    boolean record = buffer.readByte() != 0;
                    boolean report = buffer.readByte() != 0;
                    sensors.add_event(sensor_id, event_name, event_name_id, record, report);
                    break;

                case ait_data_event_spec_v0:
                    // A data spec wraps a plain spec in a nested ait_event_spec_v0 and adds a
                    // string, read and dropped.
                    get_open_object(buffer, ait_event_spec_v0);
                    get_ait_object_v0(buffer);
                    String data_event_name = get_ait_string_v0(buffer);
                    short data_event_name_id = buffer.readShort();
                    boolean data_record = buffer.readByte() != 0;
                    boolean data_report = buffer.readByte() != 0;
                    get_close_object(buffer);
                    get_ait_string_v0(buffer);
                    sensors.add_event(sensor_id, data_event_name, data_event_name_id, data_record, data_report);
                    break;

                case ait_motion_event_spec_v0:
                    // A motion spec wraps a plain spec the same way and adds three 4-byte ints,
                    // read only to advance; the short casts keep their low 16 bits.
                    get_open_object(buffer, ait_event_spec_v0);
                    get_ait_object_v0(buffer);
                    String motion_event_name = get_ait_string_v0(buffer);
                    short motion_event_name_id = buffer.readShort();
                    boolean motion_record = buffer.readByte() != 0;
                    boolean motion_report = buffer.readByte() != 0;
                    get_close_object(buffer);
                    short stuckMind = (short) buffer.readInt();
                    short activityAreaX = (short) buffer.readInt();
                    short activityAreaY = (short) buffer.readInt();
                    sensors.add_event(sensor_id, motion_event_name, motion_event_name_id, motion_record, motion_report);
                    break;

                default:
                    throw new IOException("unknown event specification");
            }
            get_close_object(buffer);
        }
        // Closes the ordered event list.
        get_close_object(buffer);
    }
}
