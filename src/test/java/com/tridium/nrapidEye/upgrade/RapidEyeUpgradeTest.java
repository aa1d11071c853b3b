/*
 * Feeds RapidEyeUpgrade components typed as the older rapidEye module saved them, and checks what
 * it builds. Old builds such a component from a module name, a type name and name/value slot
 * pairs, and old() fixes the module to rapidEye. The DVR and camera are mapped slot by slot into
 * BRapidEyeDvr and BRapidEyeCamera. Every other listed type becomes the type of the same name, and
 * a component of another module gives null.
 */
package com.tridium.nrapidEye.upgrade;

import com.tridium.nrapidEye.BRapidEyeCamera;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.events.BRapidEyeEventFolder;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.identify.BRapidEyeDvrId;
import com.tridium.nrapidEye.identify.BRapidEyeIpAddress;

import javax.baja.security.BPassword;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Type;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RapidEyeUpgradeTest
{
  /** A component as the older module saved it: its type by name, its slots added. */
  static class Old
    extends BComponent
  {
    Old(String module, String type, Object... slots)
    {
      // Each instance gets its own Type from the given module and type name, backed by Old's
      // class, so the upgrade sees the old name.
      this.type = new Type(module, type, Old.class);
      // slots is read in pairs, name then value.
      for (int i = 0; i < slots.length; i += 2) add((String)slots[i], (BValue)slots[i + 1]);
    }

    public Type getType() { return type; }

    private final Type type;
  }

  static Old old(String type, Object... slots) { return new Old("rapidEye", type, slots); }

  @Test
  public void oldDvrAndCameraBecomeTheNewTypesWithTheirValues()
  {
    RapidEyeUpgrade upgrade = new RapidEyeUpgrade();
    // Address and credentials sit under communicator, and the id and description sit under
    // deviceId.
    Old oldDvr = old("RapidEyeDvr",
      "communicator", old("RapidEyeCommunicator",
        "destinationAddress", old("IpAddress", "ipAddress", BString.make("127.0.0.1"), "ipPort", BInteger.make(12345)),
        "rapidEyeUserName", BString.make("operator"),
        "rapidEyePassword", BPassword.make("secret")),
      "deviceId", old("RapidEyeDvrId", "description", BString.make("Main"), "dvrId", BInteger.make(7)));
    // Address, user, password and id are lifted out of the nested old components onto the DVR and
    // its address.
    BRapidEyeDvr dvr = (BRapidEyeDvr)upgrade.upgrade(oldDvr, null);
    BRapidEyeIpAddress address = (BRapidEyeIpAddress)dvr.getAddress();
    assertEquals("127.0.0.1", address.getIpAddress());
    assertEquals(12345, address.getPort());
    assertEquals("operator", dvr.getRapidEyeUserName());
    assertEquals("secret", dvr.getRapidEyePassword().getString());
    assertEquals(7, dvr.getDvrId());
    assertEquals("Main", ((BRapidEyeDvrId)dvr.getVideoDeviceId()).getDescription());

    // ptzSupport sits under pingParameters in the old layout and ends up on the camera itself.
    Old oldCamera = old("RapidEyeCamera",
      "deviceId", old("RapidEyeCameraId", "description", BString.make("Lobby"), "cameraId", BInteger.make(2),
        "cameraHardwareId", BInteger.make(1)),
      "pingParameters", old("PingParameters", "ptzSupport", BBoolean.TRUE));
    BRapidEyeCamera camera = (BRapidEyeCamera)upgrade.upgrade(oldCamera, null);
    BRapidEyeCameraId id = (BRapidEyeCameraId)camera.getVideoDeviceId();
    assertEquals("Lobby", id.getDescription());
    assertEquals(2, id.getCameraId());
    assertEquals(1, id.getCameraHardwareId());
    assertTrue(camera.getPtzSupport());
  }

  @Test
  public void otherListedTypesBecomeTheTypeOfTheSameNameAndOtherModulesStay()
  {
    RapidEyeUpgrade upgrade = new RapidEyeUpgrade();
    for (String name : upgrade.upgradableClasses())
    {
      // Listed names are module:type, and the part after the colon is kept. Without a colon,
      // indexOf gives -1, so -1 + 1 = 0 keeps the whole name.
      String typeName = name.substring(name.indexOf(':') + 1);
      // Skipped because their mapping is checked in the test above.
      if (typeName.equals("RapidEyeDvr") || typeName.equals("RapidEyeCamera")) continue;
      assertEquals(typeName, upgrade.upgrade(old(typeName), null).getType().getTypeName());
    }
    assertTrue(upgrade.upgrade(old("RapidEyeEventFolder"), null) instanceof BRapidEyeEventFolder);
    // A type outside the rapidEye module gives null.
    assertNull(upgrade.upgrade(new Old("control", "BooleanPoint"), null));
  }
}
