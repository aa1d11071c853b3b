// Stand-in for the DVR: a TCP server on 127.0.0.1 that answers the module's wire codec.
package standin;

import com.honeywell.rapidEyeObjects.RECommHeader;
import com.honeywell.rapidEyeObjects.REDateTime;
import com.honeywell.rapidEyeObjects.REEncrypt;
import com.honeywell.rapidEyeObjects.REObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.nre.util.ByteBuffer;

/**
 * Usage: DvrStandIn port configFile. Each accepted socket is one session; every request prints
 * one line on stdout. Stdin takes "alarm sensor event" (an 88 to every alarm session) and "drop"
 * (closes every socket, the server keeps listening).
 */
public class DvrStandIn extends REObject
{
  public static void main(String[] args) throws Exception
  {
    DvrStandIn dvr = new DvrStandIn(Integer.parseInt(args[0]), args[1]);
    dvr.start();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
    {
      dvr.command(line);
    }
    dvr.acceptThread.join();
  }

////////////////////////////////////////////////////////////////
// Config
////////////////////////////////////////////////////////////////

  public DvrStandIn(int port, String configFile) throws IOException
  {
    this.port = port;
    for (String raw : Files.readAllLines(Paths.get(configFile)))
    {
      String line = raw.replaceAll("#.*", "").trim();
      if (line.isEmpty()) continue;
      String[] f = line.split("\\s+");
      String rest = line.substring(f[0].length()).trim();
      switch (f[0])
      {
        case "user": user = rest; break;
        case "password": password = rest; break;
        case "version":
          for (int i = 0; i < 4; i++) version[i] = Integer.parseInt(f[i + 1]);
          break;
        case "signal": signal = Long.decode(f[1]).intValue(); break;
        case "camera": cameras.add(new Camera(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]))); break;
        case "sensor": sensors.put(Integer.parseInt(f[1]), new Sensor(f[2], f[3])); break;
        case "event":
          sensors.get(Integer.parseInt(f[1])).events.add(new Event(Integer.parseInt(f[2]), f[3], !f[4].equals("0")));
          break;
        case "recorded":
          recorded.add(new long[] { Integer.parseInt(f[1]), Integer.parseInt(f[2]), Long.parseLong(f[3]) });
          break;
        default: throw new IOException("unknown config line: " + raw);
      }
    }
    encryptedPassword = REEncrypt.encrypt(password);
  }

  static class Camera
  {
    Camera(int stream, String name, int ptzPort)
    {
      this.stream = stream;
      this.name = name;
      this.ptzPort = ptzPort;
    }

    final int stream;
    final String name;
    final int ptzPort;
  }

  static class Sensor
  {
    Sensor(String name, String label)
    {
      this.name = name;
      this.label = label;
    }

    final String name;
    final String label;
    final List<Event> events = new ArrayList<Event>();
  }

  static class Event
  {
    Event(int id, String name, boolean report)
    {
      this.id = id;
      this.name = name;
      this.report = report;
    }

    final int id;
    final String name;
    final boolean report;
  }

////////////////////////////////////////////////////////////////
// Server and stdin commands
////////////////////////////////////////////////////////////////

  public void start() throws IOException
  {
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    println("listening on 127.0.0.1:" + server.getLocalPort());
    acceptThread = new Thread(() -> {
      try
      {
        while (true)
        {
          Session session = new Session(server.accept());
          sessions.add(session);
          Thread t = new Thread(session::run, "dvr-session");
          t.setDaemon(true);
          t.start();
        }
      }
      catch (IOException e)
      {
        println("server closed: " + e.getMessage());
      }
    }, "dvr-accept");
    acceptThread.setDaemon(true);
    acceptThread.start();
  }

  public void command(String line)
  {
    String[] f = line.trim().split("\\s+");
    try
    {
      if (f[0].equals("alarm") && f.length == 3)
      {
        alarm(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
      }
      else if (f[0].equals("drop"))
      {
        int n = 0;
        for (Session s : sessions)
        {
          s.close();
          n++;
        }
        println("drop: " + n + " sockets closed");
      }
      else if (!f[0].isEmpty())
      {
        println("unknown command: " + line);
      }
    }
    catch (NumberFormatException e)
    {
      println("bad command: " + line);
    }
  }

  /** Sends an 88 with one event, stamped now, to every alarm session. */
  void alarm(int sensor, int event)
  {
    ByteBuffer body = body();
    put_ait_object_v0(body);
    put_open_object(body, hvs_ordered);
    body.writeInt(1);                                       // one action
    put_open_object(body, ait_array_v0);
    put_ait_object_v0(body);
    put_open_object(body, hvs_ordered);
    body.writeInt(1);                                       // one event
    putEvent(body, sensor, event, System.currentTimeMillis() / 1000);
    put_close_object(body);
    put_close_object(body);
    put_close_object(body);
    int n = 0;
    for (Session s : sessions)
    {
      if (s.sessionType != eAlarmOperatorSession) continue;
      try
      {
        s.send(req_alarms, ait_array_v0, body);
        n++;
      }
      catch (IOException e)
      {
        s.close();
      }
    }
    println("alarm " + sensor + " " + event + ": sent to " + n + " alarm sessions");
  }

////////////////////////////////////////////////////////////////
// Session: one socket
////////////////////////////////////////////////////////////////

  class Session
  {
    Session(Socket socket) throws IOException
    {
      this.socket = socket;
      in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
      out = socket.getOutputStream();
    }

    /** Reads a little-endian header, then its dataLength bytes, and answers. */
    void run()
    {
      try
      {
        while (true)
        {
          byte[] msg = new byte[RECommHeader.linearSize()];
          in.readFully(msg);
          RECommHeader header = new RECommHeader(new ByteBuffer(msg, msg.length));
          msg = Arrays.copyOf(msg, msg.length + header.dataLength);
          in.readFully(msg, RECommHeader.linearSize(), header.dataLength);
          ByteBuffer bb = new ByteBuffer(msg, msg.length);
          bb.setBigEndian(false);
          bb.seek(RECommHeader.linearSize());
          answer(header.messageId, bb);
        }
      }
      catch (EOFException e)
      {
      }
      catch (IOException e)
      {
        if (!socket.isClosed()) println("socket error: " + e);
      }
      finally
      {
        close();
        sessions.remove(this);
      }
    }

    void answer(int id, ByteBuffer bb) throws IOException
    {
      switch (id)
      {
        case req_session: session(bb); break;
        case req_config: streamList(); break;
        case req_open_stream:
          println("open stream");
          send(rsp_open_stream, 0, body());
          break;
        case req_version: version(); break;
        case req_sensors: sensors(); break;
        case req_query: query(bb); break;
        case req_result: result(bb); break;
        case cmd_ptz:
          get_ait_object_v0(bb);
          println("ptz cmd " + bb.readInt() + " parm1 " + bb.readInt() + " parm2 " + bb.readInt());
          break;
        case cmd_boost:
          get_ait_object_v0(bb);
          get_open_object(bb, hvs_ordered);
          bb.readInt();
          println("boost member " + get_ait_long_v0(bb) + " camera " + get_ait_long_v0(bb));
          break;
        case rsp_alarms: println("alarm reply: " + pairs(readPairs(bb, new long[2]))); break;
        case cmd_rearm_alarms: println("rearm: " + pairs(readPairs(bb, new long[2]))); break;
        default: println("message " + id + ": no answer");
      }
    }

    /** 2 -> 3: rc 0, or 4 (AuthenticationFailure) unless user and encoded password match. */
    void session(ByteBuffer bb) throws IOException
    {
      get_ait_object_v0(bb);
      get_ait_string_v0(bb);                                // proxy name
      get_ait_string_v0(bb);                                // proxy address
      bb.readInt();                                         // proxy port
      int reqType = bb.readInt();
      int reqVersion = bb.readInt();
      get_open_object(bb, ait_access_v2);
      get_ait_object_v0(bb);
      String who = get_ait_string_v0(bb);
      get_open_object(bb, ait_member_v2);
      get_ait_object_v0(bb);
      get_ait_string_v0(bb);                                // member name
      String pswd = get_ait_string_v0(bb);
      get_open_object(bb, ait_rights_v2);
      get_ait_object_v0(bb);
      byte[] rights = new byte[11];
      bb.readFully(rights, 0, rights.length);

      int rc = who.equals(user) && pswd.equals(encryptedPassword) ? 0 : 4;
      if (rc == 0)
      {
        sessionType = reqType;
        sessionVersion = reqVersion;
      }
      println("session type " + reqType + " version " + reqVersion + " user " + who + ": rc " + rc);

      ByteBuffer body = body();
      put_ait_object_v0(body);
      body.writeInt(rc);
      put_ait_string_v0(body, "");                          // proxy name
      put_ait_string_v0(body, "");                          // proxy address
      body.writeInt(0);                                     // proxy port
      body.writeInt(0);                                     // proxy key
      put_ait_string_v0(body, "");                          // serial number
      body.writeInt(version[0]);                            // unit version
      put_open_object(body, ait_rights_v2);
      put_ait_object_v0(body);
      body.write(rights);
      put_close_object(body);
      send(rsp_session, ait_session_rsp_v2, body);
    }

    /** 4 -> 5: name, type, stream id, ptz port per camera, plus codec details from version 6. */
    void streamList() throws IOException
    {
      int fields = sessionVersion < 6 ? 4 : 5;
      ByteBuffer body = body();
      put_ait_object_v0(body);
      put_open_object(body, hvs_ordered);
      body.writeInt(cameras.size() * fields + 1);           // the signal format is the last field
      for (Camera c : cameras)
      {
        put_ait_string_v0(body, c.name);
        put_ait_long_v0(body, 1);                           // video stream
        put_ait_long_v0(body, c.stream);
        put_ait_long_v0(body, c.ptzPort);
        if (fields == 5)
        {
          // codec details: an empty list
          put_open_object(body, ait_array_v0);
          put_ait_object_v0(body);
          put_open_object(body, hvs_ordered);
          body.writeInt(0);
          put_close_object(body);
          put_close_object(body);
        }
      }
      put_ait_long_v0(body, signal);
      put_close_object(body);
      println("stream list: " + cameras.size() + " cameras, " + fields + " fields each");
      send(rsp_config, ait_array_v0, body);
    }

    /** 33 -> 34: major, minor, build, revision. */
    void version() throws IOException
    {
      int[] v = version;
      ByteBuffer body = body();
      put_ait_object_v0(body);
      put_open_object(body, hvs_ordered);
      body.writeInt(4);
      for (int part : v) put_ait_long_v0(body, part);
      put_close_object(body);
      println("version " + v[0] + "." + v[1] + "." + v[2] + "." + v[3]);
      send(rsp_version, ait_array_v0, body);
    }

    /** 66 -> 67: each sensor with its event specs (name, id, record, report). */
    void sensors() throws IOException
    {
      int events = 0;
      ByteBuffer body = body();
      put_ait_object_v0(body);
      put_open_object(body, hvs_ordered);
      body.writeInt(sensors.size());
      for (int id : sensors.keySet())
      {
        Sensor s = sensors.get(id);
        put_open_object(body, ait_sensor_v0);
        put_ait_object_v0(body);
        put_ait_string_v0(body, s.name);
        put_ait_string_v0(body, s.label);
        body.writeShort(id);
        put_open_object(body, hvs_ordered);
        body.writeInt(s.events.size());
        for (Event e : s.events)
        {
          put_open_object(body, ait_event_spec_v0);
          put_ait_object_v0(body);
          put_ait_string_v0(body, e.name);
          body.writeShort(e.id);
          body.write(1);                                    // recorded
          body.write(e.report ? 1 : 0);
          put_close_object(body);
          events++;
        }
        put_close_object(body);
        put_close_object(body);
      }
      put_close_object(body);
      println("sensors: " + sensors.size() + " sensors, " + events + " events");
      send(rsp_sensors, ait_array_v0, body);
    }

    /** 8 -> 9: keeps the pairs and the window, answers how many recorded events match. */
    void query(ByteBuffer bb) throws IOException
    {
      queryPairs = readPairs(bb, window);
      queryPending = true;
      int found = found().size();
      println("event query: " + pairs(queryPairs) + " from " + window[0] + " to " + window[1] + ": " + found + " events");
      ByteBuffer body = body();
      put_ait_object_v0(body);
      body.writeInt(found);
      send(rsp_query, ait_long_v0, body);
    }

    /** 10 -> 11 with the matching events after a query, then 78 (done). */
    void result(ByteBuffer bb) throws IOException
    {
      get_ait_object_v0(bb);
      get_open_object(bb, hvs_ordered);
      bb.readInt();
      get_ait_long_v0(bb);                                  // events in total
      get_ait_long_v0(bb);                                  // most events wanted
      get_close_object(bb);
      if (!queryPending)
      {
        println("event result: done");
        send(cmd_done, 0, body());
        return;
      }
      queryPending = false;
      List<long[]> found = found();
      ByteBuffer body = body();
      put_ait_object_v0(body);
      put_open_object(body, hvs_ordered);
      body.writeInt(found.size());
      for (long[] r : found) putEvent(body, (int) r[0], (int) r[1], r[2]);
      put_close_object(body);
      println("event result: " + found.size() + " events");
      send(rsp_result, ait_array_v0, body);
    }

    /** The recorded events of the queried pairs inside the window. */
    List<long[]> found()
    {
      List<long[]> found = new ArrayList<long[]>();
      for (long[] r : recorded)
      {
        for (int[] p : queryPairs)
        {
          if (p[0] == r[0] && p[1] == r[1] && r[2] >= window[0] && r[2] <= window[1]) found.add(r);
        }
      }
      return found;
    }

    void send(int id, int classId, ByteBuffer body) throws IOException
    {
      ByteBuffer msg = new ByteBuffer();
      new RECommHeader(id, body.getLength(), classId).toBuffer(msg);
      msg.write(body.toByteArray());
      synchronized (out)
      {
        out.write(msg.getBytes(), 0, msg.getLength());
        out.flush();
      }
    }

    void close()
    {
      try
      {
        socket.close();
      }
      catch (IOException e)
      {
      }
    }

    final Socket socket;
    final DataInputStream in;
    final OutputStream out;
    volatile int sessionType = -1;
    int sessionVersion;
    List<int[]> queryPairs = new ArrayList<int[]>();
    final long[] window = new long[2];
    boolean queryPending;
  }

////////////////////////////////////////////////////////////////
// Codec helpers
////////////////////////////////////////////////////////////////

  /** Reads the body of 8, 89 and 43: a from/to window, then sensor/event pairs. */
  static List<int[]> readPairs(ByteBuffer bb, long[] window) throws IOException
  {
    List<int[]> pairs = new ArrayList<int[]>();
    get_open_object(bb, ait_item_v0);
    get_ait_object_v0(bb);
    window[0] = get_ait_date_time_v0(bb).seconds_utc;
    window[1] = get_ait_date_time_v0(bb).seconds_utc;
    get_close_object(bb);
    get_open_object(bb, hvs_ordered);
    for (int n = bb.readInt(); n > 0; n--)
    {
      get_open_object(bb, ait_event_item_v0);
      get_open_object(bb, ait_item_v0);
      get_ait_object_v0(bb);
      get_ait_date_time_v0(bb);
      get_ait_date_time_v0(bb);
      get_close_object(bb);
      pairs.add(new int[] { bb.readShort(), bb.readShort() });
      get_close_object(bb);
    }
    get_close_object(bb);
    return pairs;
  }

  /** One event as 88 and 11 carry it: time, sensor id, event id, label. */
  void putEvent(ByteBuffer b, int sensor, int event, long seconds)
  {
    put_open_object(b, ait_event_v0);
    put_open_object(b, ait_media_object_v1);
    put_open_object(b, ait_media_object_v0);
    put_ait_object_v0(b);
    put_ait_date_time_v0(b, new REDateTime(seconds, 0));
    b.writeInt(0);                                          // time zone
    b.writeInt(0);                                          // time flags
    put_close_object(b);
    b.writeInt(0);                                          // negative offset
    put_close_object(b);
    b.writeShort(sensor);
    b.writeShort(event);
    Sensor s = sensors.get(sensor);
    put_ait_string_v0(b, s == null ? "" : s.label);
    put_close_object(b);
  }

  static String pairs(List<int[]> pairs)
  {
    StringBuilder s = new StringBuilder();
    for (int[] p : pairs) s.append(s.length() == 0 ? "" : ", ").append(p[0]).append(' ').append(p[1]);
    return "[" + s + "]";
  }

  /** A little-endian body, as the header code leaves the buffer. */
  static ByteBuffer body()
  {
    ByteBuffer b = new ByteBuffer();
    b.setBigEndian(false);
    return b;
  }

  static synchronized void println(String line)
  {
    System.out.println(line);
    System.out.flush();
  }

  final int port;
  String user = "";
  String password = "";
  final String encryptedPassword;
  final int[] version = new int[4];
  int signal;
  final List<Camera> cameras = new ArrayList<Camera>();
  final LinkedHashMap<Integer, Sensor> sensors = new LinkedHashMap<Integer, Sensor>();
  final List<long[]> recorded = new ArrayList<long[]>();
  final List<Session> sessions = new CopyOnWriteArrayList<Session>();
  ServerSocket server;
  Thread acceptThread;
}
