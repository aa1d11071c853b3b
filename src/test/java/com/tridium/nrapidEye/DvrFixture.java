package com.tridium.nrapidEye;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.tridium.nrapidEye.identify.BRapidEyeIpAddress;

import javax.baja.alarm.BAlarmService;
import javax.baja.security.BPassword;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import static org.junit.Assert.assertTrue;

/**
 * The DVR stand-in as a process on 127.0.0.1 and a free port, and the station's tree as the
 * station builds it: one space with an alarm service and a network, started (the network stays
 * unlicensed), each DVR started by the test itself.
 */
public class DvrFixture
  implements AutoCloseable
{
  /**
   * These are static, so every test class shares one station tree for the life of the JVM.
   */
  public static final BAlarmService alarms = new BAlarmService();
  public static final BRapidEyeNetwork network = new BRapidEyeNetwork();

  static
  {
    BComponent root = new BComponent()
    {
      public Type getType() { return Sys.loadType(getClass()); }
    };
    new BComponentSpace(root);
    root.add("AlarmService", alarms);
    root.add("RapidEyeNetwork", network);
    // Starting the root also starts the network. It stays unlicensed, and RapidEyeDvrTest checks
    // that.
    root.start();
  }

  /** Starts the DVR stand-in with these config lines. */
  public DvrFixture(String... config) throws Exception
  {
    File conf = File.createTempFile("dvr", ".conf");
    conf.deleteOnExit();
    Files.write(conf.toPath(), List.of(config));
    // Port 0 lets the OS pick a free port. The socket is closed again so the child process can
    // bind that port.
    try (ServerSocket s = new ServerSocket(0))
    {
      port = s.getLocalPort();
    }
    // The child uses the same JVM and classpath, so it finds standin.DvrStandIn. Stderr is merged
    // so all of its output reaches lines.
    process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
      "standin.DvrStandIn", Integer.toString(port), conf.getPath()).redirectErrorStream(true).start();
    stdin = new PrintWriter(process.getOutputStream(), true);
    // This thread keeps draining the child's output so a full pipe cannot block it. Lines are only
    // ever appended, so an index taken from lineCount stays valid.
    Thread t = new Thread(() ->
    {
      try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream())))
      {
        for (String line; (line = r.readLine()) != null; ) lines.add(line);
      }
      catch (Exception e)
      {
      }
    });
    // Daemon, so a child that never closes its output cannot keep the JVM alive.
    t.setDaemon(true);
    t.start();
    // The constructor returns only after the child prints "listening", so a DVR added right away
    // does not race the bind.
    waitFor(() -> printed("listening"));
  }

  /** A DVR added under the network and started by the test, as the station does. */
  public BRapidEyeDvr addDvr(String name, String password)
  {
    BRapidEyeDvr dvr = new BRapidEyeDvr();
    BRapidEyeIpAddress a = (BRapidEyeIpAddress)dvr.getAddress();
    a.setIpAddress("127.0.0.1");
    a.setPort(port);
    dvr.setRapidEyePassword(BPassword.make(password));
    network.add(name, dvr);
    // The root was started before this DVR was added, so the test has to start it.
    dvr.start();
    return dvr;
  }

  public void command(String line) { stdin.println(line); }

  public boolean printed(String text)
  {
    for (String l : lines) if (l.contains(text)) return true;
    return false;
  }

  /** The lines the DVR printed from the given one on that contain text. */
  public List<String> printedSince(int from, String text)
  {
    List<String> found = new CopyOnWriteArrayList<>();
    for (String l : lines.subList(from, lines.size())) if (l.contains(text)) found.add(l);
    return found;
  }

  public int lineCount() { return lines.size(); }

  public static void waitFor(BooleanSupplier condition) throws InterruptedException
  {
    // The budget is 15 s, polled every 50 ms. Past it, assertTrue fails with "timed out".
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean())
    {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(50);
    }
  }

  public void close()
  {
    // The temp config file is removed at JVM exit, not here.
    process.destroy();
  }

  public final int port;
  private final Process process;
  private final PrintWriter stdin;
  private final List<String> lines = new CopyOnWriteArrayList<>();
}
