// Stand-in for the host's XML pull parser, over the JDK's StAX reader.
package javax.baja.xml;

import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public final class XParser
{
  public static final int ELEM_START = 1;
  public static final int ELEM_END = 2;
  public static final int TEXT = 3;

  public static XParser make(String xml) throws Exception { return new XParser(xml); }

  private XParser(String xml) throws Exception
  {
    reader = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
  }

  /** Moves to the next element start, element end or text, and says which; -1 at the end. */
  public int next() throws Exception
  {
    while (reader.hasNext())
    {
      switch (reader.next())
      {
        case XMLStreamConstants.START_ELEMENT:
          elem = new Elem(reader.getLocalName());
          return ELEM_START;
        case XMLStreamConstants.END_ELEMENT:
          elem = new Elem(reader.getLocalName());
          return ELEM_END;
        case XMLStreamConstants.CHARACTERS:
          if (reader.isWhiteSpace()) continue;
          text = new Text(reader.getText());
          return TEXT;
        default:
      }
    }
    return -1;
  }

  /** The element of the last start or end. */
  public Elem elem() { return elem; }

  public Text text() { return text; }

  public static final class Elem
  {
    Elem(String name) { this.name = name; }

    public String name() { return name; }

    private final String name;
  }

  public static final class Text
  {
    Text(String s) { this.s = s; }

    public String string() { return s; }

    private final String s;
  }

  private final XMLStreamReader reader;
  private Elem elem = new Elem("");
  private Text text = new Text("");
}
