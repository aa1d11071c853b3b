// Stand-in for the host's diagnostics page writer: tables as plain text lines.
package javax.baja.spy;

import java.io.PrintWriter;
import java.io.Writer;

public class SpyWriter
  extends PrintWriter
{
  public SpyWriter(Writer out) { super(out, true); }

  /**
   * Ignores border and writes nothing here, where the host's writer emits an HTML table.
   */
  public void startTable(boolean border) {}

  public void endTable() { println(); }

  public void trTitle(String title, int span) { println("== " + title + " =="); }

  public SpyWriter w(String s)
  {
    if (s.startsWith("<")) { if (s.startsWith("</tr>")) println(); }
    else print(s);
    return this;
  }

  public SpyWriter th(String s)
  {
    print(String.format("%-12s", s));
    return this;
  }

  public void tr(String... cells)
  {
    for (String c : cells) print(String.format("%-12s", c));
    println();
  }
}
