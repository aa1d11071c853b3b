// Stand-in for the station host (the start): the station space with an alarm service and the network, driven by commands on standard input.
package standin;

import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryLeaf;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.BRapidEyeNetwork;
import com.tridium.nrapidEye.identify.BRapidEyeIpAddress;
import com.tridium.nrapidEye.upgrade.RapidEyeUpgrade;
import com.tridium.nvideo.camera.BCameraDeviceExt;
import com.tridium.nvideo.event.BVideoEventDeviceExt;
import com.tridium.videoDriver.alarm.BIVideoAlarmRecorder;
import com.tridium.videoDriver.enums.BPlaybackSpeedEnum;
import com.tridium.videoDriver.enums.BPlaybackTypeEnum;
import com.tridium.videoDriver.enums.BVideoFocusEnum;
import com.tridium.videoDriver.enums.BVideoFrameRateEnum;
import com.tridium.videoDriver.enums.BVideoIrisEnum;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;
import com.tridium.videoDriver.enums.BVideoResolutionEnum;
import com.tridium.videoDriver.enums.BVideoZoomEnum;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.videoDriver.ui.BIVideoPlayer;
import com.tridium.videoDriver.videoStream.BPlaybackParams;
import com.tridium.videoDriver.videoStream.IVideoDestination;
import com.tridium.videoDriver.videoStream.IVideoStream;
import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import com.tridium.videoDriver.videoStream.decoder.VideoDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.alarm.BSourceState;
import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.security.BPassword;
import javax.baja.space.BComponentSpace;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Usage: java -cp target/classes [-Dbaja.home=dir] standin.Station, then one command a line on
 * standard input (see the README, "Run"). Paths are slot paths below the network.
 */
public class Station
{
  public static void main(String[] args) throws Exception
  {
    Station station = new Station();
    boolean echo = System.console() == null;
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
    {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      if (echo) println("> " + line);
      if (line.equals("quit")) break;
      try
      {
        station.command(line.split("\\s+"));
      }
      catch (Throwable e)
      {
        println("error: " + (e.getMessage() != null ? e.getMessage() : e.toString()));
      }
    }
    System.exit(0);
  }

  /** Makes the station space with the alarm service and the network, and starts it. */
  Station()
  {
    BFolder root = new BFolder();
    alarmService = new BAlarmService();
    network = new BRapidEyeNetwork();
    root.add("AlarmService", alarmService);
    root.add("RapidEyeNetwork", network);
    new BComponentSpace(root);
    root.start();
    println("station started: RapidEyeNetwork status " + network.get("status") + " " + network.get("faultCause")
      + " (its devices are not started by it; the station starts each DVR)");
  }

  void command(String[] a) throws Exception
  {
    switch (a[0])
    {
      case "dvr": need(a, 6); dvr(a[1], a[2], Integer.parseInt(a[3]), a[4], a[5]); break;
      case "show": show(a.length > 1 ? a[1] : ""); break;
      case "set": need(a, 4); set(a[1], a[2], rest(a, 3)); break;
      case "invoke": need(a, 3); invoke(a[1], a[2], a.length > 3 ? rest(a, 3) : null); break;
      case "spy": need(a, 2); spy(a[1]); break;
      case "discover": need(a, 2); discover(a[1]); break;
      case "add": need(a, 3); add(a[1], Integer.parseInt(a[2])); break;
      case "ptz": need(a, 4); ptz(a[1], a[2], a[3]); break;
      case "record": need(a, 3); record(a[1], a[2]); break;
      case "recall": need(a, 2); recall(a[1], a.length > 2 ? a[2] : null); break;
      case "alarms": alarms(); break;
      case "ack": need(a, 2); ack(Integer.parseInt(a[1])); break;
      case "stream": need(a, 6); stream(a); break;
      case "upgrade": need(a, 2); upgrade(a[1]); break;
      default:
        println("unknown command " + a[0] + "; commands: dvr show set invoke spy discover add ptz record recall alarms ack stream upgrade quit");
    }
  }

////////////////////////////////////////////////////////////////
// dvr, show, set, invoke, spy
////////////////////////////////////////////////////////////////

  void dvr(String name, String host, int port, String user, String password)
  {
    BRapidEyeDvr dvr = new BRapidEyeDvr();
    BRapidEyeIpAddress address = (BRapidEyeIpAddress)dvr.getAddress();
    address.setIpAddress(host);
    address.setPort(port);
    dvr.setRapidEyeUserName(user);
    dvr.setRapidEyePassword(BPassword.make(password));
    network.add(name, dvr);
    // Each DVR is started here by hand after it is added. In a Niagara station, a component added
    // under a running parent is started along with it.
    dvr.start();
    println(name + " added and started (" + host + ":" + port + ")");
  }

  void show(String path)
  {
    BComplex c = resolve(path);
    println((path.isEmpty() ? "RapidEyeNetwork" : path) + " [" + c.getType() + "]");
    for (Map.Entry<String, BValue> e : slots(c, "", new LinkedHashMap<>()).entrySet())
    {
      if (e.getValue() instanceof BComponent) println("  " + e.getKey() + "/ [" + e.getValue().getType() + "]");
      else println("  " + e.getKey() + " = " + e.getValue());
    }
  }

  /** The slot values by dotted name, structs opened up; components are not. */
  private static Map<String, BValue> slots(BComplex c, String prefix, Map<String, BValue> out)
  {
    for (Property p : c.getProperties())
    {
      BValue v = c.get(p);
      if (v instanceof BComplex && !(v instanceof BComponent)) slots((BComplex)v, prefix + p.getName() + ".", out);
      else out.put(prefix + p.getName(), v);
    }
    return out;
  }

  /** Sets a slot to the text parsed by the type of its current value. */
  void set(String path, String slot, String text)
  {
    BComplex c = resolve(path);
    Slot s = c.getSlot(slot);
    if (!(s instanceof Property)) throw new IllegalArgumentException("no property " + slot + " in " + path);
    BValue v = parse(c.get((Property)s), text);
    c.set((Property)s, v, null);
    println(path + "." + slot + " = " + c.get((Property)s));
  }

  void invoke(String path, String name, String arg)
  {
    BComplex c = resolve(path);
    Slot s = c.getSlot(name);
    if (!(s instanceof Action)) throw new IllegalArgumentException("no action " + name + " in " + path);
    BValue def = c.getActionParameterDefault((Action)s);
    if (arg != null && def == null) throw new IllegalArgumentException(name + " takes no argument");
    BValue result = c.invoke((Action)s, arg == null ? def : parse(def, arg), null);
    println(name + " -> " + (result == null ? "done" : result.toString()));
  }

  void spy(String path) throws Exception
  {
    StringWriter out = new StringWriter();
    SpyWriter spy = new SpyWriter(out);
    as(resolve(path), BComponent.class, path).spy(spy);
    spy.flush();
    print(out.toString());
  }

////////////////////////////////////////////////////////////////
// discover, add
////////////////////////////////////////////////////////////////

  void discover(String path) throws Exception
  {
    BComponent ext = as(resolve(path), BComponent.class, path);
    BNDiscoveryPreferences prefs = (BNDiscoveryPreferences)ext.get("discoveryPreferences");
    BINDiscoveryObject[] found;
    if (ext instanceof BCameraDeviceExt) found = ((BCameraDeviceExt)ext).getDiscoveryObjects(prefs);
    else if (ext instanceof BVideoEventDeviceExt) found = ((BVideoEventDeviceExt)ext).getDiscoveryObjects(prefs);
    else throw new IllegalArgumentException(path + " is no camera or event ext");
    if (found == null) found = new BINDiscoveryObject[0];
    discovered.put(ext, found);
    println(found.length + " found under " + path);
    for (int i = 0; i < found.length; i++)
    {
      StringBuilder b = new StringBuilder("  " + (i + 1) + ".");
      if (found[i] instanceof BNDiscoveryLeaf)
      {
        BNDiscoveryLeaf leaf = (BNDiscoveryLeaf)found[i];
        b.append(' ').append(leaf.getDiscoveryName());
        for (Map.Entry<String, BValue> e : slots(leaf, "", new LinkedHashMap<>()).entrySet())
          if (!(e.getValue() instanceof BComponent)) b.append("  ").append(e.getKey()).append('=').append(e.getValue());
        for (BComponent kid : ext.getChildren(BComponent.class))
          if (leaf.isExisting(kid)) b.append("  (existing: ").append(kid.getName()).append(')');
      }
      else b.append(' ').append(found[i]);
      println(b.toString());
    }
  }

  void add(String path, int n)
  {
    BComponent ext = as(resolve(path), BComponent.class, path);
    BINDiscoveryObject[] found = discovered.get(ext);
    if (found == null) throw new IllegalStateException("discover " + path + " first");
    if (n < 1 || n > found.length) throw new IllegalArgumentException("no leaf " + n + "; the last discover found " + found.length);
    BNDiscoveryLeaf leaf = as(found[n - 1], BNDiscoveryLeaf.class, "leaf " + n);
    BComponent target = (BComponent)leaf.getValidDatabaseTypes()[0].getInstance();
    if (leaf instanceof BNPointDiscoveryLeaf)
    {
      Type proxy = as(ext, BPointDeviceExt.class, path).getProxyExtType();
      ((BControlPoint)target).setProxyExt((BAbstractProxyExt)proxy.getInstance());
    }
    leaf.updateTarget(target);
    String name = leaf.getDiscoveryName();
    ext.add(name, target);
    println("added " + path + "/" + name + " [" + target.getType() + "]");
  }

////////////////////////////////////////////////////////////////
// ptz, record, recall
////////////////////////////////////////////////////////////////

  void ptz(String path, String what, String tag)
  {
    BRapidEyeCamera camera = as(resolve(path), BRapidEyeCamera.class, path);
    switch (what)
    {
      case "move": camera.onMove((BVideoPanTiltEnum)BVideoPanTiltEnum.stop.getRange().get(tag)); break;
      case "zoom": camera.onZoom((BVideoZoomEnum)BVideoZoomEnum.stop.getRange().get(tag)); break;
      case "focus": camera.onFocusControl((BVideoFocusEnum)BVideoFocusEnum.stop.getRange().get(tag)); break;
      case "iris": camera.onIrisControl((BVideoIrisEnum)BVideoIrisEnum.stop.getRange().get(tag)); break;
      default: throw new IllegalArgumentException("ptz move|zoom|focus|iris, not " + what);
    }
    println("ptz " + what + " " + tag + " handed to " + path);
  }

  void record(String path, String state)
  {
    BIVideoAlarmRecorder camera = as(resolve(path), BIVideoAlarmRecorder.class, path);
    BAlarmRecord record = new BAlarmRecord();
    record.setTimestamp(BAbsTime.now());
    record.setSource("station");
    record.setSourceState((BSourceState)BSourceState.normal.getRange().get(state));
    camera.startRecordingAlarm(record);
    println("startRecordingAlarm(" + state + ") handed to " + path);
  }

  void recall(String path, String time)
  {
    BRapidEyeCamera camera = as(resolve(path), BRapidEyeCamera.class, path);
    BRetrieveActionParam param = new BRetrieveActionParam();
    param.setTimeIndex(time == null ? BAbsTime.NULL : parseTime(time));
    BVideoEvent[] events = camera.getEventRecaller().retrieve(param);
    if (events == null)
    {
      println("retrieve failed");
      return;
    }
    println(events.length + (events.length == 1 ? " event" : " events"));
    for (BVideoEvent e : events)
      println("  " + e.getTimestamp() + "  " + e.getEventType() + "  " + (e.getIsNormal() ? "normal" : "not normal") + "  " + e.getDescription());
  }

////////////////////////////////////////////////////////////////
// alarms, ack
////////////////////////////////////////////////////////////////

  void alarms()
  {
    List<BAlarmRecord> records = alarmService.getRecords();
    println(records.size() + (records.size() == 1 ? " alarm record" : " alarm records"));
    for (int i = 0; i < records.size(); i++)
    {
      BAlarmRecord r = records.get(i);
      println("  " + (i + 1) + ". " + r.getTimestamp() + "  source " + r.getSource() + "  " + r.getSourceState()
        + "  msgText \"" + r.getAlarmData().get("msgText") + "\"  " + r.getAckState());
    }
  }

  void ack(int n)
  {
    List<BAlarmRecord> records = alarmService.getRecords();
    if (n < 1 || n > records.size()) throw new IllegalArgumentException("no alarm record " + n);
    BAlarmRecord record = records.get(n - 1);
    BRapidEyeDvr dvr = null;
    for (Object d : DrUtil.getDecendantsByClass(network, BRapidEyeDvr.class))
      if (((BRapidEyeDvr)d).getName().equals(record.getSource())) dvr = (BRapidEyeDvr)d;
    if (dvr == null) throw new IllegalArgumentException("no DVR named " + record.getSource());
    BComplex info = dvr.getAlarmSourceInfo();
    BValue result = info.invoke((Action)info.getSlot("ackAlarm"), record, null);
    println("ackAlarm -> " + result + "; record " + n + " is " + record.getAckState());
  }

////////////////////////////////////////////////////////////////
// stream
////////////////////////////////////////////////////////////////

  /** stream camera type resolution frameRate [time] [speed] file.png */
  void stream(String[] a) throws Exception
  {
    BRapidEyeCamera camera = as(resolve(a[1]), BRapidEyeCamera.class, a[1]);
    BPlaybackParams params = new BPlaybackParams();
    params.setPlaybackType((BPlaybackTypeEnum)BPlaybackTypeEnum.live.getRange().get(a[2]));
    params.setResolution((BVideoResolutionEnum)BVideoResolutionEnum.low.getRange().get(a[3]));
    params.setFrameRate((BVideoFrameRateEnum)BVideoFrameRateEnum.low.getRange().get(a[4]));
    for (int i = 5; i < a.length - 1; i++)
    {
      if (a[i].contains("T")) params.setTimeIndex(parseTime(a[i]));
      else params.setPlaybackSpeed((BPlaybackSpeedEnum)BPlaybackSpeedEnum.none.getRange().get(a[i].startsWith("speed") ? a[i] : "speed" + a[i]));
    }
    File file = new File(a[a.length - 1]);

    IVideoDecoder made = camera.makeVideoDecoder(params);
    if (made == null)
    {
      println("no decoder could be made: the DVR is down");
      return;
    }
    VideoDecoder decoder = (VideoDecoder)made;
    Player player = new Player(decoder);
    decoder.init(camera, player, BRelTime.make(0), null);
    camera.streamToDestination(params, player);

    VidFrame[] last = new VidFrame[1];
    int[] count = new int[1];
    Thread t = new Thread(() ->
    {
      try
      {
        decoder.decode(frame ->
        {
          last[0] = frame;
          println("frame " + (++count[0]) + ": " + size(frame) + " at " + frame.timeIndex);
          if (count[0] >= FRAMES) decoder.stopDecoding(null);
        });
      }
      catch (Exception e)
      {
        println("decode failed: " + e.getMessage());
      }
    }, "station-decoder");
    t.start();
    t.join(DECODE_WAIT_MS);
    if (t.isAlive())
    {
      println("no more frames within " + DECODE_WAIT_MS / 1000 + " s; stopping");
      decoder.stopDecoding(null);
      t.join(5000);
    }
    if (last[0] == null)
    {
      println("no frame decoded; nothing written");
      return;
    }
    ImageIO.write(last[0].image.getBufferedImage(), "png", file);
    println("wrote " + file + " (" + size(last[0]) + ")");
  }

  /** The player: holds the decoder, hands it the stream and prints its messages. */
  static class Player
    implements IVideoDestination, BIVideoPlayer
  {
    Player(VideoDecoder decoder) { this.decoder = decoder; }

    public IVideoDecoder getVideoDecoder() { return decoder; }

    public void receiveVideoStream(IVideoStream stream) { decoder.setVideoStream(stream); }

    public void setMessage(String msg)
    {
      if (msg != null && !msg.isEmpty()) println("player: " + msg);
    }

    private final VideoDecoder decoder;
  }

  private static String size(VidFrame f)
  {
    return f.image.getBufferedImage().getWidth() + "x" + f.image.getBufferedImage().getHeight();
  }

////////////////////////////////////////////////////////////////
// upgrade
////////////////////////////////////////////////////////////////

  /** Reads an old station's components, upgrades the rapidEye ones and adds them under the network. */
  void upgrade(String file) throws Exception
  {
    Element top = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file)).getDocumentElement();
    List<Element> tops = top.getTagName().equals("p") ? Collections.singletonList(top) : elements(top);
    Set<BValue> added = Collections.newSetFromMap(new IdentityHashMap<>());
    List<String> names = new ArrayList<>();
    for (Element e : tops)
    {
      BValue v = upgrade(read(e), added);
      if (v instanceof BRapidEyeNetwork)
      {
        for (BComponent kid : ((BRapidEyeNetwork)v).getChildren(BComponent.class))
          if (added.contains(kid)) names.add(moveUnderNetwork(kid.getName(), kid));
      }
      else names.add(moveUnderNetwork(e.getAttribute("n"), v));
    }
    for (String name : names) show(name);
  }

  private String moveUnderNetwork(String name, BValue v)
  {
    network.add(name, v);
    if (v instanceof BRapidEyeDvr) ((BRapidEyeDvr)v).start();
    println("upgraded " + name + " [" + v.getType() + "] added under the network");
    return name;
  }

  /** An old component for each element with children, a plain value for one with v. */
  private static BValue read(Element e)
  {
    String[] t = e.getAttribute("t").split(":", 2);
    List<Element> kids = elements(e);
    if (kids.isEmpty() && e.hasAttribute("v"))
    {
      String v = e.getAttribute("v");
      switch (t[1])
      {
        case "String": return BString.make(v);
        case "Integer": return BInteger.make(Integer.parseInt(v));
        case "Boolean": return BBoolean.make(Boolean.parseBoolean(v));
        case "Password": return BPassword.make(v);
        default: throw new IllegalArgumentException("no plain value type " + e.getAttribute("t"));
      }
    }
    Old old = new Old(t[0], t[1]);
    for (Element kid : kids) old.add(kid.getAttribute("n"), read(kid));
    return old;
  }

  /**
   * Upgrades the old value when its type is one the upgrade lists (the upgrade reads its old
   * children itself), then each old child, which goes into the upgraded value's property of that
   * name if it has one, else is added.
   */
  private BValue upgrade(BValue old, Set<BValue> added)
  {
    if (!(old instanceof Old)) return old;
    boolean listed = Arrays.asList(upgrader.upgradableClasses()).contains(old.getType().toString());
    BValue nu = listed ? upgrader.upgrade(old, null) : null;
    if (nu == null) nu = old;
    BComplex c = (BComplex)nu;
    for (Property p : ((Old)old).getProperties())
    {
      BValue kid = upgrade(((Old)old).get(p), added);
      Slot s = c.getSlot(p.getName());
      if (nu == old) c.set(p, kid, null);
      else if (s instanceof Property && (c.get((Property)s) == null || c.get((Property)s).getClass().isInstance(kid))) c.set((Property)s, kid, null);
      else if (s == null && c instanceof BComponent)
      {
        ((BComponent)c).add(p.getName(), kid);
        added.add(kid);
      }
      else println("upgrade: " + p.getName() + " [" + kid.getType() + "] left out of " + c.getType());
    }
    return nu;
  }

  private static List<Element> elements(Element e)
  {
    List<Element> list = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element)n).getTagName().equals("p")) list.add((Element)n);
    return list;
  }

  /** A component of an old module's type, read from the file: its children are added slots. */
  public static class Old
    extends BComponent
  {
    Old(String module, String typeName) { type = new Type(module, typeName, Old.class); }

    public Type getType() { return type; }

    private final Type type;
  }

////////////////////////////////////////////////////////////////
// Paths and values
////////////////////////////////////////////////////////////////

  /** The value at a slot path below the network, step by step. */
  BComplex resolve(String path)
  {
    BComplex c = network;
    String sofar = "";
    for (String name : path.split("/"))
    {
      if (name.isEmpty()) continue;
      BValue v = c.get(name);
      sofar += (sofar.isEmpty() ? "" : "/") + name;
      if (v == null) throw new IllegalArgumentException("no slot " + name + " in " + (sofar.contains("/") ? sofar.substring(0, sofar.lastIndexOf('/')) : "the network"));
      if (!(v instanceof BComplex)) throw new IllegalArgumentException(sofar + " is a plain value: " + v);
      c = (BComplex)v;
    }
    return c;
  }

  /** The text as a value of the same type as the current one. */
  static BValue parse(BValue current, String text)
  {
    if (current instanceof BString) return BString.make(text);
    if (current instanceof BInteger) return BInteger.make(Integer.parseInt(text));
    if (current instanceof BPassword) return BPassword.make(text);
    if (current instanceof BBoolean)
    {
      if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException("true or false, not " + text);
      return BBoolean.make(text.equals("true"));
    }
    if (current instanceof BRelTime) return parseRelTime(text);
    if (current instanceof BAbsTime) return parseTime(text);
    if (current instanceof BFrozenEnum) return ((BFrozenEnum)current).getRange().get(text);
    if (current instanceof BDynamicEnum) return BDynamicEnum.make(Integer.parseInt(text), ((BDynamicEnum)current).getRange());
    throw new IllegalArgumentException("cannot read a " + (current == null ? "value" : current.getType().toString()) + " from text");
  }

  /** 90s, 30min, 1h, 500ms or plain milliseconds. */
  static BRelTime parseRelTime(String text)
  {
    Matcher m = Pattern.compile("(\\d+)(ms|s|min|h)?").matcher(text);
    if (!m.matches()) throw new IllegalArgumentException("a time like 90s, 30min, 1h or milliseconds, not " + text);
    long n = Long.parseLong(m.group(1));
    String unit = m.group(2) == null ? "ms" : m.group(2);
    return BRelTime.make(n * (unit.equals("h") ? 3600000L : unit.equals("min") ? 60000L : unit.equals("s") ? 1000L : 1L));
  }

  /** 2026-12-12T10:00:00Z, or without the Z as UTC. */
  static BAbsTime parseTime(String text)
  {
    try
    {
      return BAbsTime.make(Instant.parse(text.endsWith("Z") ? text : text + "Z").toEpochMilli());
    }
    catch (DateTimeParseException e)
    {
      throw new IllegalArgumentException("a time like 2026-12-12T10:00:00Z, not " + text);
    }
  }

  @SuppressWarnings("unchecked")
  static <T> T as(Object o, Class<T> cls, String what)
  {
    if (!cls.isInstance(o)) throw new IllegalArgumentException(what + " is no " + cls.getSimpleName().replaceFirst("^B", ""));
    return (T)o;
  }

  private static void need(String[] a, int n)
  {
    if (a.length < n) throw new IllegalArgumentException("too few arguments for " + a[0] + " (see the README, Run)");
  }

  private static String rest(String[] a, int from)
  {
    return String.join(" ", Arrays.copyOfRange(a, from, a.length));
  }

  static synchronized void println(String s)
  {
    System.out.println(s);
    System.out.flush();
  }

  static synchronized void print(String s)
  {
    System.out.print(s);
    System.out.flush();
  }

  static final int FRAMES = 3;
  static final long DECODE_WAIT_MS = 20000;

  private final BAlarmService alarmService;
  private final BRapidEyeNetwork network;
  private final RapidEyeUpgrade upgrader = new RapidEyeUpgrade();
  private final Map<BComponent, BINDiscoveryObject[]> discovered = new HashMap<>();
}
