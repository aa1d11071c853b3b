// Stand-in for the host's link message factory.
package com.tridium.ndriver.comm;

public abstract class NLinkMessageFactory
{
  public NLinkMessageFactory(int initialCount, int maxCount) {}

  protected abstract LinkMessage createLinkMessage();

  public LinkMessage getLinkMessage() { return createLinkMessage(); }
}
