// Stand-in for the host's text format: %a.b% is the value along that path from a base object
// (parent, displayName or a slot name); other text stays.
package javax.baja.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFormat
  extends BSimple
{
  public static BFormat make(String pattern) { return new BFormat(pattern); }

  private BFormat(String pattern) { this.pattern = pattern; }

  public String format(BComplex base)
  {
    // Here %% stays as two percent signs, while the host's BFormat writes it as one literal
    // percent.
    Matcher m = Pattern.compile("%([A-Za-z0-9_.]+)%").matcher(pattern);
    StringBuffer b = new StringBuffer();
    while (m.find())
    {
      Object o = base;
      for (String part : m.group(1).split("\\."))
      {
        if (!(o instanceof BComplex)) break;
        BComplex c = (BComplex)o;
        o = part.equals("parent") ? c.getParent() : part.equals("displayName") ? c.getDisplayName(null) : c.get(part);
      }
      m.appendReplacement(b, Matcher.quoteReplacement(String.valueOf(o)));
    }
    m.appendTail(b);
    return b.toString();
  }

  public boolean equals(Object o) { return o instanceof BFormat && ((BFormat)o).pattern.equals(pattern); }

  public int hashCode() { return pattern.hashCode(); }

  public String toString() { return pattern; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFormat.class);

  private final String pattern;
}
