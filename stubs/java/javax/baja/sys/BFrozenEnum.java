// Stand-in for the host's fixed enum: the static instances of the subclass are its range, each
// tagged with the name of its field.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class BFrozenEnum
  extends BSimple
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  public String getTag() { return getRange().getTag(ordinal); }

  public String toString() { return getTag(); }

  public BEnumRange getRange()
  {
    if (range == null) range = makeRange(getClass());
    return range;
  }

  private static BEnumRange makeRange(Class<?> cls)
  {
    List<BFrozenEnum> list = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    for (Field f : cls.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != cls) continue;
      try
      {
        f.setAccessible(true);
        BFrozenEnum e = (BFrozenEnum)f.get(null);
        if (e == null) continue;
        list.add(e);
        tags.add(f.getName());
      }
      catch (IllegalAccessException ex)
      {
        throw new BajaRuntimeException(ex);
      }
    }
    int[] ordinals = new int[list.size()];
    for (int i = 0; i < ordinals.length; i++) ordinals[i] = list.get(i).ordinal;
    return new BEnumRange(ordinals, tags.toArray(new String[0]), list.toArray(new BFrozenEnum[0]));
  }

  private final int ordinal;
  private BEnumRange range;
}
