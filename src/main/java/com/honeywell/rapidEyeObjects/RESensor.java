/*
 * Plain value for one sensor and one of its events; RESensors fills enabled from that event's
 * report flag, not its record flag.
 */
package com.honeywell.rapidEyeObjects;

public class RESensor {

    public String sensor;
    public String label;
    public String event;
    public short sensor_id;
    public short event_id;
    public boolean enabled;

    RESensor() {
    }

    public RESensor(String sensor, String label, String event, short sensor_id, short event_id, boolean enabled) {
        this.sensor = sensor;
        this.label = label;
        this.event = event;
        this.sensor_id = sensor_id;
        this.event_id = event_id;
        this.enabled = enabled;
    }

}
