/*
 * Turns a name into a string of hex digits. The text, with a fixed suffix appended, is mixed byte
 * by byte with a pseudo-random sequence that is reseeded on every call, so the same input always
 * yields the same output.
 */
package com.honeywell.rapidEyeObjects;

// **************************************************************************
// Class: REEncrypt
// Function: Class to encrypt a password
// **************************************************************************
public class REEncrypt {
		
	private static int next_rand = 0;
	
	// linear congruential generator (same constants as the C runtime rand())
	private static int rand() {
		
		next_rand = next_rand * 214013 + 2531011;
		
		return (next_rand >> 16) & 0x7FFF;
	}

	private static void srand(int x) {
		next_rand = x;
	}


	/**
	 * Synchronized because the generator state is a single static field that each call reseeds and
	 * advances.
	 */
	public static synchronized String encrypt(String name)
	{
		srand(0x95D);
		String oString = String.valueOf(name);
		oString = oString.concat("all access");

		int length = oString.length();
		short value;
		char   temp_buffer[] = new char[length * 2];
		byte   hex_value[];
		byte	d_nLetter;
		byte	d_nTemp;
		
		hex_value = oString.getBytes();
	
		{
			for(int i = 0; i < length;i++) 
			{			
				d_nLetter = hex_value[i];
				
				// For 'a' (97): adding (byte)224, which is -32, gives 65; with rand() % 95 = 10
				// the sum is 75, 75 % 95 = 75, plus 32 gives 107, written as hex 6B.
				d_nLetter = (byte)(d_nLetter + (byte) 224);
				d_nTemp = (byte)(rand() % 95);
				value = (short)(d_nTemp + d_nLetter);
				d_nLetter = (byte)(value % 95);
				d_nLetter = (byte)(d_nLetter + 32);
						
				temp_buffer[(i * 2)] = HEX_CHARS[(d_nLetter & 0xF0) >>> 4];//high nibble
				temp_buffer[((i * 2) + 1)] = HEX_CHARS[d_nLetter & 0x0F];//low nibble
			}
			
		}
		String result = new String (temp_buffer);
		return result;
	}

	private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
} ////////////////////////////////////////////////////////////////////////////
