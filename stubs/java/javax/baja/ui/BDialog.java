// Stand-in for the host's dialogs: a station has no screen, so an error goes to stderr.
package javax.baja.ui;

public final class BDialog
{
  public static void error(Object owner, String msg) { System.err.println("ERROR DIALOG: " + msg); }
}
