// Stand-in for the host's slot path escaping: characters that can't stand in a slot name become
// $xx hex escapes.
package javax.baja.naming;

public final class SlotPath
{
  public static String escape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (Character.isLetterOrDigit(c) && c < 128 || c == '_' && i > 0 || Character.isLetter(c) && i == 0) b.append(c);
      else b.append('$').append(String.format("%02x", (int)c));
    }
    return b.toString();
  }
}
