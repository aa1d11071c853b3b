// Stand-in for the host's image: ARGB pixels of a width and height.
package javax.baja.gx;

import java.awt.image.BufferedImage;

import javax.baja.sys.BIcon;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage
  extends BSimple
{
  /**
   * The icon is ignored in this stub and a blank 1×1 image comes back, not a picture of the icon.
   */
  public static BImage make(BIcon icon) { return new BImage(1, 1); }

  public static BImage make(double width, double height) { return new BImage((int)width, (int)height); }

  private BImage(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

  public void setPixels(int[] argb) { image.setRGB(0, 0, image.getWidth(), image.getHeight(), argb, 0, image.getWidth()); }

  public BufferedImage getBufferedImage() { return image; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);

  private final BufferedImage image;
}
