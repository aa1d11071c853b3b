// Stand-in for the host's driver message: what a request writes and how its response is matched.
package com.tridium.ndriver.comm;

import java.io.InputStream;
import java.io.OutputStream;

import com.tridium.ndriver.datatypes.BAddress;

public class NMessage
{
  public void setAddress(BAddress address) { this.address = address; }

  public BAddress getAddress() { return address; }

  public boolean toOutputStream(OutputStream out) throws Exception { return false; }

  public void fromInputStream(InputStream in) throws Exception {}

  /** 2 means the response is valid for this request. */
  public int validateResponse(NMessage response) throws Exception { return 2; }

  public NMessage modifyResponse(NMessage response) { return response; }

  public boolean isResponse() { return false; }

  public Object getTag() { return null; }

  public int getRetryCount() { return 0; }

  public int getResponseTimeOut() { return 2500; }

  private BAddress address;
}
