// Stand-in for the host's slot: named by Sys.loadType after the static field that holds it.
package javax.baja.sys;

public abstract class Slot
{
  Slot(int flags, BFacets facets)
  {
    // This stub drops the facets; Niagara slots keep them for getFacets.
    this.flags = flags;
  }

  public String getName() { return name; }

  public String toString() { return name; }

  String name;
  final int flags;
}
