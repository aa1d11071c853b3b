// Stand-in for the host's driver comm stack: requests matched to responses per socket, and
// unsolicited messages handed to the comm listeners whose filters accept them.
package com.tridium.ndriver.comm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.tridium.ndriver.comm.tcp.TcpLinkLayer;

import javax.baja.sys.BajaException;

public class NComm
{
  public NComm(NLinkMessageFactory linkMessageFactory, IMessageFactory messageFactory)
  {
    this.link = new TcpLinkLayer(this, linkMessageFactory, messageFactory);
  }

  public TcpLinkLayer getLinkLayer() { return link; }

  /** Writes the message on its socket; no response is awaited. */
  public void sendMessage(NMessage m) throws Exception
  {
    link.connectionFor(m.getAddress()).write(m);
  }

  /**
   * One request at a time per socket: writes it and waits for a response on that socket, resending
   * up to the retry count, then fails.
   */
  public NMessage sendRequest(NMessage m) throws Exception
  {
    TcpLinkLayer.Connection c = link.connectionFor(m.getAddress());
    synchronized (c)
    {
      for (int i = 0; i <= m.getRetryCount(); i++)
      {
        NMessage rsp = c.request(m, m.getResponseTimeOut());
        if (rsp != null && m.validateResponse(rsp) == 2) return m.modifyResponse(rsp);
      }
    }
    throw new BajaException("No response from " + m.getAddress());
  }

  public void registerCommListener(ICommListener listener, ICommFilter filter, boolean b)
  {
    listeners.put(listener, filter);
  }

  public void unregisterCommListener(ICommListener listener, ICommFilter filter)
  {
    if (listener != null) listeners.remove(listener);
  }

  /** An unsolicited message, handed on off the reader thread. */
  public void received(NMessage m)
  {
    dispatcher.execute(() ->
    {
      for (Map.Entry<ICommListener, ICommFilter> e : listeners.entrySet())
      {
        try
        {
          if (e.getValue() == null || e.getValue().accept(m)) e.getKey().receiveMessage(m);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    });
  }

  private final TcpLinkLayer link;
  private final Map<ICommListener, ICommFilter> listeners = new ConcurrentHashMap<>();
  private final ExecutorService dispatcher = Executors.newSingleThreadExecutor(r ->
  {
    Thread t = new Thread(r, "NComm.dispatch");
    t.setDaemon(true);
    return t;
  });
}
