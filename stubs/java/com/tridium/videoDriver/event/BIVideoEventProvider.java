// Stand-in for the host's interface of a camera that provides events.
package com.tridium.videoDriver.event;

public interface BIVideoEventProvider
{
}
