// Stand-in for the host's wait handle of a decoder stop.
package com.tridium.videoDriver.videoStream;

public class WaitForStopDecoding
{
}
