// Stand-in for the host's video session.
package com.tridium.videoDriver.videoStream;

public interface IVideoSession
{
}
