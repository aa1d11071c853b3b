/*
 * Builds GPIO wire messages with the REObject writers and checks that REGPIOResponse and
 * REGPIOStateChange decode them. It also checks that REUnknownMsg skips or refuses a message by
 * its header id. The configuration builder writes 8 output names, 8 reserved flags, 16 input names
 * and two counts: 8 + 8 + 16 + 2 = 34 items. The state change writes 8 + 16 values. The state
 * change is decoded into the same REGPIO the configuration produced, so the objects fetched before
 * it are the ones checked after it.
 */
package com.honeywell.rapidEyeObjects;

import java.io.IOException;

import javax.baja.nre.util.ByteBuffer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The codecs the driver does not send: the GPIO configuration and state change, and skipped messages. */
public class REGpioAndUnknownMsgTest
{
  /** A GPIO configuration of the given item count: outputs o0..o7 (o1 reserved), inputs i0..i15, then the counts. */
  static ByteBuffer configuration(int items, int outputs, int inputs)
  {
    ByteBuffer b = new ByteBuffer();
    new RECommHeader(5, 0, 801).toBuffer(b);
    REObject.put_ait_object_v0(b);
    REObject.put_open_object(b, -32728);
    // The item count is written as a raw int, not as an ait value. It is 34 when it matches what
    // follows; the test also passes 33 to trip the count check.
    b.writeInt(items);
    for (int i = 0; i < 8; i++) REObject.put_ait_string_v0(b, "o" + i);
    // Output 1 gets 0 and the others 1, and the test expects only o1 to be reserved.
    for (int i = 0; i < 8; i++) REObject.put_ait_long_v0(b, i == 1 ? 0 : 1);
    for (int i = 0; i < 16; i++) REObject.put_ait_string_v0(b, "i" + i);
    REObject.put_ait_long_v0(b, outputs);
    REObject.put_ait_long_v0(b, inputs);
    REObject.put_close_object(b);
    return b;
  }

  /** A state change with output 1 and input 2 on, everything else off. */
  static ByteBuffer stateChange()
  {
    ByteBuffer b = new ByteBuffer();
    new RECommHeader(45, 0, 801).toBuffer(b);
    REObject.put_ait_object_v0(b);
    REObject.put_open_object(b, -32728);
    // One value per output and per input, 24 in all, with no names or counts.
    b.writeInt(8 + 16);
    for (int i = 0; i < 8; i++) REObject.put_ait_long_v0(b, i == 1 ? 1 : 0);
    for (int i = 0; i < 16; i++) REObject.put_ait_long_v0(b, i == 2 ? 1 : 0);
    REObject.put_close_object(b);
    return b;
  }

  @Test
  public void gpioConfigurationKeepsTheCountedItemsAndStateChangesMarkOnlyChangedOnes() throws IOException
  {
    // Only 2 of the 8 outputs and 3 of the 16 inputs are kept, as the two trailing counts say.
    REGPIO gpio = new REGPIOResponse().fromBuffer(configuration(34, 2, 3));
    assertEquals(2, gpio.outputs.size());
    assertEquals(3, gpio.inputs.size());
    REGPO o0 = (REGPO)gpio.outputs.get(0), o1 = (REGPO)gpio.outputs.get(1);
    assertEquals("o0", o0.name);
    assertFalse(o0.reserved);
    assertEquals("o1", o1.name);
    assertTrue(o1.reserved);
    assertEquals("i2", ((REGPI)gpio.inputs.get(2)).name);

    // Decodes into gpio itself, so it updates the REGPO and REGPI objects fetched above; only the
    // entries whose value is 1 end up both on and marked changed.
    new REGPIOStateChange().fromBuffer(stateChange(), gpio);
    assertFalse(o0.state || o0.state_changed);
    assertTrue(o1.state && o1.state_changed);
    REGPI i1 = (REGPI)gpio.inputs.get(1), i2 = (REGPI)gpio.inputs.get(2);
    assertFalse(i1.state || i1.state_changed);
    assertTrue(i2.state && i2.state_changed);

    try
    {
      // One item short of 34 is refused with an IOException instead of being partly read.
      new REGPIOResponse().fromBuffer(configuration(33, 2, 3));
      fail("33 items taken as a GPIO configuration");
    }
    catch (IOException e)
    {
      assertEquals("invalid number for GPIO configuration", e.getMessage());
    }
  }

  @Test
  public void unknownMessageSkipsA117BodyAndRefusesOtherIds() throws IOException
  {
    ByteBuffer b = new ByteBuffer();
    new RECommHeader(117, 4, 0).toBuffer(b);
    // The header's data length of 4 covers this one int. The 42 after it must be the next int
    // read, which shows consume skipped exactly the body.
    b.writeInt(-1);
    b.writeInt(42);
    new REUnknownMsg().consume(b);
    assertEquals(42, b.readInt());

    b = new ByteBuffer();
    // Id 99 with no body is refused with the unknown message id error.
    new RECommHeader(99, 4, 0).toBuffer(b);
    try
    {
      new REUnknownMsg().consume(b);
      fail("message 99 skipped");
    }
    catch (IOException e)
    {
      assertEquals("unknown message id", e.getMessage());
    }
  }
}
