/*
 * Supplies a KeySpec type built from key bytes and a LevelParameterSpec.
 */
package app.codec;

import java.security.spec.KeySpec;

import app.crypto.LevelParameterSpec;

public class KeyMaterialSpec implements KeySpec {
  public KeyMaterialSpec(byte[] keyData, LevelParameterSpec params) {}
}
