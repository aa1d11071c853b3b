// Stand-in for the host's event reading: a camera event handed to an event point.
package com.tridium.nvideo.event;

import com.tridium.videoDriver.event.BVideoEvent;

public class BVideoEventStatus
{
  public BVideoEventStatus(BVideoEvent event) { this.event = event; }

  public BVideoEvent getEvent() { return event; }

  private final BVideoEvent event;
}
