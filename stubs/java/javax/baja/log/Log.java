// Stand-in for the host's log: errors go to stderr; trace only for the logs named in
// -Dlog.trace (comma separated, or "all").
package javax.baja.log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Log
{
  public static Log getLog(String name) { return logs.computeIfAbsent(name, Log::new); }

  private Log(String name) { this.name = name; }

  public boolean isTraceOn() { return traced.contains("all") || traced.contains(name); }

  public void trace(String msg)
  {
    if (isTraceOn()) System.err.println("TRACE [" + name + "] " + msg);
  }

  public void error(String msg) { System.err.println("ERROR [" + name + "] " + msg); }

  public void error(String msg, Throwable t)
  {
    error(msg);
    t.printStackTrace();
  }

  private static final Map<String, Log> logs = new ConcurrentHashMap<>();
  private static final List<String> traced = Arrays.asList(System.getProperty("log.trace", "").split(","));
  private final String name;
}
