// Stand-in for the host's event recall: the retrieveEvents action, and the result handed back to
// the caller that asked.
package com.tridium.videoDriver.event;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;

public abstract class BVideoEventRecall
  extends BComponent
{
  public static final Action retrieveEvents = newAction(0, new BRetrieveActionParam(), null);

  public abstract void doRetrieveEvents(BRetrieveActionParam param);

  public void eventListRetrieved(BVideoEvent[] events, BRetrieveActionParam param) { retrieved = events; }

  public void fireRetrieveFailed(BRetrieveActionParam param) { retrieved = null; }

  /** Retrieves the events ending at that time; null when the retrieval failed. */
  public BVideoEvent[] retrieve(BRetrieveActionParam param)
  {
    synchronized (this)
    {
      retrieved = null;
      invoke(retrieveEvents, param, null);
      return retrieved;
    }
  }

  private BVideoEvent[] retrieved;
}
