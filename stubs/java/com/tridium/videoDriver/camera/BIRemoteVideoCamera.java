// Stand-in for the host's remote camera: a camera of another station, reached by an ord.
package com.tridium.videoDriver.camera;

import javax.baja.naming.BOrd;

public interface BIRemoteVideoCamera
{
  BOrd getRemoteVideoOrd();
}
