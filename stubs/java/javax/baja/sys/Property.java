// Stand-in for the host's property slot.
package javax.baja.sys;

public final class Property
  extends Slot
{
  Property(int flags, BValue defaultValue, BFacets facets)
  {
    super(flags, facets);
    this.defaultValue = defaultValue;
  }

  public BValue getDefaultValue() { return defaultValue; }

  final BValue defaultValue;
}
