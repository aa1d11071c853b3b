// Stand-in for the host's enum range: ordinals and their tags.
package javax.baja.sys;

import java.util.Arrays;

public final class BEnumRange
  extends BSimple
{
  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(ordinals, tags, null); }

  BEnumRange(int[] ordinals, String[] tags, BFrozenEnum[] frozen)
  {
    this.ordinals = ordinals;
    this.tags = tags;
    this.frozen = frozen;
  }

  public int[] getOrdinals() { return ordinals.clone(); }

  public String getTag(int ordinal)
  {
    int i = indexOf(ordinal);
    return i < 0 ? Integer.toString(ordinal) : tags[i];
  }

  /** The enum of that ordinal, or null when the range has none (or an exception if asked to). */
  public BSimple get(int ordinal, boolean exceptionIfNotFound)
  {
    int i = indexOf(ordinal);
    if (i < 0)
    {
      if (exceptionIfNotFound) throw new BajaRuntimeException("No ordinal " + ordinal);
      return null;
    }
    return frozen != null ? frozen[i] : BDynamicEnum.make(ordinal, this);
  }

  public BSimple get(String tag)
  {
    for (int i = 0; i < tags.length; i++)
      if (tags[i].equals(tag)) return get(ordinals[i], true);
    throw new BajaRuntimeException("No tag " + tag);
  }

  private int indexOf(int ordinal)
  {
    for (int i = 0; i < ordinals.length; i++)
      if (ordinals[i] == ordinal) return i;
    return -1;
  }

  public boolean equals(Object o)
  {
    return o instanceof BEnumRange && Arrays.equals(((BEnumRange)o).ordinals, ordinals) && Arrays.equals(((BEnumRange)o).tags, tags);
  }

  public int hashCode() { return Arrays.hashCode(ordinals); }

  public String toString() { return Arrays.toString(tags); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumRange.class);

  private final int[] ordinals;
  private final String[] tags;
  private final BFrozenEnum[] frozen;
}
