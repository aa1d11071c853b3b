// Stand-in for the host's slot facet helper: marks the views a slot is shown in.
package com.tridium.ndriver.util;

import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

public final class SfUtil
{
  public static BFacets incl(String... views) { return incl(String.join(".", views), BFacets.NULL); }

  public static BFacets incl(String views, BFacets facets) { return BFacets.make(facets, "incl", BString.make(views)); }
}
