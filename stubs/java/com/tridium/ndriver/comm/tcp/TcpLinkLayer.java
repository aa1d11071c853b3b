// Stand-in for the host's TCP link layer: real sockets, one reader thread each. A session is a
// socket opened for an address; a message whose address has no session goes over one default
// socket per ip:port, opened on demand.
package com.tridium.ndriver.comm.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.datatypes.BIpAddress;

import javax.baja.sys.BajaException;

public class TcpLinkLayer
{
  public TcpLinkLayer(NComm comm, NLinkMessageFactory linkMessageFactory, IMessageFactory messageFactory)
  {
    this.comm = comm;
    this.linkMessageFactory = linkMessageFactory;
    this.messageFactory = messageFactory;
  }

  /** Opens a socket to the address and returns its new session id. */
  public int createSession(BIpAddress address) throws Exception
  {
    int id = nextId.getAndIncrement();
    sessions.put(id, open(address, id));
    return id;
  }

  public void closeSession(int id)
  {
    Connection c = sessions.remove(id);
    if (c != null) c.close();
  }

  public void registerTcpEvenListener(ITcpEventListener listener) { listeners.add(listener); }

  public Connection connectionFor(BAddress a) throws Exception
  {
    BIpAddress ip = (BIpAddress)a;
    if (ip.getSessionId() >= 0)
    {
      Connection c = sessions.get(ip.getSessionId());
      if (c == null) throw new BajaException("Session " + ip.getSessionId() + " is closed");
      return c;
    }
    String key = ip.getIpAddress() + ":" + ip.getPort();
    synchronized (defaults)
    {
      Connection c = defaults.get(key);
      if (c == null || c.closed)
      {
        c = open(ip, -1);
        defaults.put(key, c);
      }
      return c;
    }
  }

  private Connection open(BIpAddress address, int id) throws Exception
  {
    Socket s = new Socket();
    s.connect(new InetSocketAddress(address.getIpAddress(), address.getPort()), 10000);
    BIpAddress copy = (BIpAddress)address.newCopy(true);
    copy.setSessionId(id);
    Connection c = new Connection(s, copy);
    Thread t = new Thread(c::read, "TcpLink.reader " + copy.getIpAddress() + ":" + copy.getPort() + "/" + id);
    t.setDaemon(true);
    t.start();
    return c;
  }

  /** One socket: its writes, the request waiting on it, and its reader. */
  public final class Connection
  {
    Connection(Socket socket, BIpAddress address) throws IOException
    {
      this.socket = socket;
      this.address = address;
      this.out = socket.getOutputStream();
    }

    public void write(NMessage m) throws Exception
    {
      if (closed) throw new BajaException("Socket closed");
      synchronized (out)
      {
        m.toOutputStream(out);
      }
    }

    /** Writes the request and waits for the next response on this socket; null on time out. */
    public NMessage request(NMessage m, int timeout) throws Exception
    {
      synchronized (lock)
      {
        response = null;
        waiting = true;
      }
      write(m);
      long end = System.currentTimeMillis() + timeout;
      synchronized (lock)
      {
        try
        {
          while (response == null && !closed && System.currentTimeMillis() < end)
            lock.wait(Math.max(1, end - System.currentTimeMillis()));
          if (response == null && closed) throw new BajaException("Socket closed");
          return response;
        }
        finally
        {
          waiting = false;
        }
      }
    }

    void read()
    {
      try
      {
        InputStream in = socket.getInputStream();
        while (true)
        {
          LinkMessage lm = linkMessageFactory.getLinkMessage();
          lm.address = (BIpAddress)address.newCopy(true);
          if (!lm.receive(in)) break;
          NMessage m = messageFactory.makeMessage(lm);
          if (m.isResponse())
          {
            synchronized (lock)
            {
              if (waiting) response = m;
              lock.notifyAll();
            }
          }
          else
            comm.received(m);
        }
      }
      catch (Exception e)
      {
        // the socket ended
      }
      boolean wasOpen = !closed;
      close();
      for (ITcpEventListener l : listeners) l.socketTerminated(address, wasOpen);
    }

    void close()
    {
      synchronized (lock)
      {
        closed = true;
        lock.notifyAll();
      }
      try
      {
        socket.close();
      }
      catch (IOException e)
      {
      }
    }

    private final Socket socket;
    private final BIpAddress address;
    private final OutputStream out;
    private final Object lock = new Object();
    private NMessage response;
    private boolean waiting;
    volatile boolean closed;
  }

  private final NComm comm;
  private final NLinkMessageFactory linkMessageFactory;
  private final IMessageFactory messageFactory;
  private final AtomicInteger nextId = new AtomicInteger();
  private final Map<Integer, Connection> sessions = new ConcurrentHashMap<>();
  private final Map<String, Connection> defaults = new ConcurrentHashMap<>();
  private final List<ITcpEventListener> listeners = new CopyOnWriteArrayList<>();
}
