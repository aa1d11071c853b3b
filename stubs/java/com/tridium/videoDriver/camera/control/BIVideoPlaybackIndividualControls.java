// Stand-in for the host's interface of a camera's playback controls.
package com.tridium.videoDriver.camera.control;

public interface BIVideoPlaybackIndividualControls
{
  boolean isFastForwardEnabled();

  boolean isFastRewindEnabled();

  boolean isSlowForwardEnabled();

  boolean isSlowRewindEnabled();

  boolean isPauseEnabled();
}
