// Stand-in for the host's localizable exception: its message is the lexicon key.
package javax.baja.sys;

public class LocalizableRuntimeException
  extends BajaRuntimeException
{
  public LocalizableRuntimeException(String lexicon, String key)
  {
    // This stub ignores the lexicon and uses the bare key as the message; Niagara looks the key up
    // there.
    super(key);
  }
}
