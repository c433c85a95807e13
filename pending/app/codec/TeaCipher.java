/*
 * Enciphers one 8-byte block in place with a TEA-style loop. The block is split into two
 * big-endian words; each round adds d to sum and mixes each word into the other using the four key
 * words, and the two words are then written back in big-endian order. readKeyWords turns 16 key
 * bytes into those four key words.
 */
package app.codec;

import app.crypto.CipherSuite3;

public class TeaCipher extends CipherSuite3 {
  public static int readBigEndianInt(byte[] data, int offset) {
    return (data[offset] << 24 & ~16777215)
        | (data[offset + 1] << 16 & 16711680)
        | (data[offset + 2] << 8 & 65280)
        | (data[offset + 3] & 255);
  }

  public static void readKeyWords(byte[] keyData, int[] output) {
    int i = 0;
    while (i < 4) {
      output[i] = readBigEndianInt(keyData, i * 4);
      i++;
    }
  }

  public static void writeBigEndianInt(int value, byte[] data, int offset) {
    data[offset] = (byte) (value >>> 24);
    data[offset + 1] = (byte) (value >>> 16);
    data[offset + 2] = (byte) (value >>> 8);
    data[offset + 3] = (byte) value;
  }

  public static void encipherBlock(byte[] data, int[] key, int rounds) {
    int b = readBigEndianInt(data, 0);
    int a = readBigEndianInt(data, 4);
    int sum = 0;
    int d = -1640531527;
    for (int i = 0; i < rounds; i++) {
      sum += d;
      b += ((a << 4) + key[0]) ^ (a + sum) ^ ((a >>> 5) + key[1]);
      a += ((b << 4) + key[2]) ^ (b + sum) ^ ((b >>> 5) + key[3]);
    }
    writeBigEndianInt(b, data, 0);
    writeBigEndianInt(a, data, 4);
  }
}
