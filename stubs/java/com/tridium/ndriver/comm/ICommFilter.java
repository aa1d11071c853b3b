// Stand-in for the host's comm filter: which unsolicited messages a listener gets.
package com.tridium.ndriver.comm;

public interface ICommFilter
{
  boolean accept(NMessage msg);
}
