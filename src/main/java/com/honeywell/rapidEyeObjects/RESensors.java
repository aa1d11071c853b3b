/*
 * Keeps the sensors read from a sensor reply, keyed by sensor id, each with its events in the
 * order they were added. add_sensor has to run before add_event for the same id, because add_event
 * looks the sensor up first. find_sensor, build_alarm and build_event share one lookup: find the
 * sensor by id, scan its events for the first matching event id, and throw IOException when either
 * is absent. iterator() walks the same table for callers that list every sensor event.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.baja.nre.util.IntHashMap;

public class RESensors {

    /**
     * One event spec as read from the reply: name, id and the record and report flags.
     */
    private class Event {
        Event(String eventName, short eventId, boolean record, boolean report){
            this.name=eventName;
            this.id= eventId;
            this.record=record;
            this.report=report;
        }
        String name;
        short id;
        boolean record;
        boolean report;
    }

    private class Sensor {
        /**
         * events starts empty and grows only through add_event.
         */
        Sensor (String sensorName, String sensorLabel, short sensorId, int event_count){
            this.name=sensorName;
            this.label=sensorLabel;
            this.id=sensorId;
            this.events=new Vector();
        }
        String name;
        String label;
        short id;
        Vector events;
    }

    /**
     * Sensor objects keyed by sensor id, the short widened to int.
     */
    private IntHashMap sensors;

    public RESensors() {
        sensors = new IntHashMap(60);
    }

    /**
     * The result's enabled comes from the event's report flag; with duplicate event ids the first
     * one added wins.
     */
    public RESensor find_sensor(short sensor_id, short event_id) throws IOException {
        Sensor sensor = (Sensor) sensors.get(sensor_id);
        if (sensor==null) {
            throw new IOException("sensor type not found");
        }
        for (int i = 0; i < sensor.events.size(); i++) {
            Event event = (Event) sensor.events.get(i);
            if (event_id==event.id) {
                return new RESensor(sensor.name, sensor.label, event.name, sensor_id, event_id,event.report);
            }
        }
        throw new IOException("event type not found");
    }

    /**
     * Same lookup as find_sensor; rec_dt goes to the REAlarm constructor with the names and ids.
     */
    public REAlarm build_alarm(short sensor_id, short event_id, REDateTime rec_dt) throws IOException {
        Sensor sensor = (Sensor) sensors.get(sensor_id);
        if (sensor==null) {
            throw new IOException("sensor type not found");
        }
        for (int i = 0; i < sensor.events.size(); i++) {
            Event event = (Event) sensor.events.get(i);
            if (event_id==event.id) {
                return new REAlarm(sensor.name, sensor.label, event.name, sensor_id, event_id, rec_dt);
            }
        }
        throw new IOException("event type not found");
    }

    /**
     * Same lookup again, building an REEvent from the names, ids and rec_dt.
     */
    public REEvent build_event(short sensor_id, short event_id, REDateTime rec_dt) throws IOException {
        Sensor sensor = (Sensor) sensors.get(sensor_id);
        if (sensor==null) {
            throw new IOException("sensor type not found");
        }
        for (int i = 0; i < sensor.events.size(); i++) {
            Event event = (Event) sensor.events.get(i);
            if (event_id==event.id) {
                return new REEvent(sensor.name, sensor.label, event.name, sensor_id, event_id, rec_dt);
            }
        }
        throw new IOException("event type not found");
    }

    /**
     * Adds a sensor with no events; add_event for this id must come after it.
     */
    public void add_sensor(String sensorName, String sensorLabel, short sensorId, int event_count) {
        Sensor sensor = new Sensor(sensorName, sensorLabel, sensorId, event_count);
        sensors.put(sensorId, sensor);
    }

    /**
     * Needs a sensor already added under sensor_id; the event goes at the end of its list, so
     * lookups prefer earlier events with the same id.
     */
    public void add_event(short sensor_id, String eventName, short eventId, boolean record, boolean report) {
        Sensor sensor = (Sensor) sensors.get(sensor_id);
        Event event = new Event(eventName, eventId, record, report);
        sensor.events.add(event);
    }

    public Iterator iterator() {
        return new REIterator();
    }

    /**
     * Flattens sensors into one RESensor per event; sensors with no events are skipped.
     */
    public class REIterator implements Iterator {

        /**
         * Example: if the map gives a sensor with 2 events, then one with 0, next() returns
         * indexes 0 and 1; at index 1, which is size-1, the loop moves on, the empty sensor gives
         * -1 >= -1 and moves on again, and with the map done hasNext returns false.
         */
        public boolean hasNext() {
            if (sensor == null)
                return false;
            // Still inside the current sensor's events; otherwise go on to the next sensor that has
            // events.
            while ( event_index >= (sensor.events.size()-1) ) {
                if (!itr.hasNext()) {
                    return false;
                }
                sensor = (Sensor) itr.next();
                event_index = -1;
            }
            return true;
        }

        public Object next() {
            if (!hasNext())
                throw new NoSuchElementException();
            // hasNext has already moved to a sensor with events left, so the increment lands on a
            // valid index.
            event_index++;
            Event event = (Event) sensor.events.get(event_index);
            return new RESensor(sensor.name, sensor.label, event.name, sensor.id, event.id, event.report);
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * -1 before a sensor's first event, so next() moves to its event 0.
         */
        private int event_index = -1;
        /**
         * Declared before sensor because field initializers run in order and sensor's initializer
         * calls itr.next().
         */
        private IntHashMap.Iterator itr = sensors.iterator();
        /**
         * Taken from the map when the iterator is created; null when the map is empty, as the
         * map's iterator gives null at its end.
         */
        private Sensor sensor = (Sensor) itr.next();
    }

}
