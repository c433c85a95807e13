/*
 * Encodes and decodes a BER sequence under outer tag 48 with up to three tagged parts: cipher
 * parameters under 160, padding parameters under 161 and mode parameters under 162. The cipher and
 * padding parts are optional, while the mode part is always written.
 */
package app.crypto;

import app.codec.ConfigContext;
import app.codec.Defaults;

public class CipherSpecCodec extends ObjectIdentifier {
   public MethodSwitchFilter cipherParams = new MethodSwitchFilter();
   public ConfigContext paddingParams = new ConfigContext();
   public MethodSwitchFilter modeParams = new MethodSwitchFilter();

   public CipherSpecCodec() {
      this.expectedMethod = 48;
      // The cipher part counts as absent until it is set or decoded, so writeResult leaves it out.
      this.cipherParams.selector.id = Defaults.UNSET;
   }

   @Override
   public void writeResult(BerCodec out) throws CryptoException2 {
      BerCodec sequence = new BerCodec();
      // Each part is encoded on its own, given its tag, and then appended to the sequence as
      // finished bytes.
      if(!this.cipherParams.selector.id.equals(Defaults.UNSET)) {
         BerCodec cipherPart = new BerCodec();
         this.cipherParams.writeResult(cipherPart);
         cipherPart.writeTag = 160;
         sequence.writeEncoded(cipherPart.encode());
      }

      if(!this.paddingParams.settings.selector.id.equals(Defaults.UNSET)) {
         BerCodec paddingPart = new BerCodec();
         this.paddingParams.writeResult(paddingPart);
         paddingPart.writeTag = 161;
         sequence.writeEncoded(paddingPart.encode());
      }

      BerCodec modePart = new BerCodec();
      this.modeParams.writeResult(modePart);
      modePart.writeTag = 162;
      sequence.writeEncoded(modePart.encode());
      sequence.writeTag = this.expectedMethod;
      out.writeEncoded(sequence.encode());
   }

   @Override
   public int readBody(byte[] data, int pos) {
      GzipHeaderReader reader;
      // Parts are recognized only in the fixed order 160, 161, 162. A part that is present
      // replaces its field with a fresh decoded object; an absent part leaves the field as it was.
      if((data[pos] & 255) == 160) {
         reader = new GzipHeaderReader();
         reader.expectedMethod = 160;
         pos = reader.processInput(data, pos);
         this.cipherParams = new MethodSwitchFilter();
         this.cipherParams.decode(reader.payload);
      }

      if(this.peekTag(data, pos) == 161) {
         reader = new GzipHeaderReader();
         reader.expectedMethod = 161;
         pos = reader.processInput(data, pos);
         this.paddingParams = new ConfigContext();
         this.paddingParams.decode(reader.payload);
      }

      if(this.peekTag(data, pos) == 162) {
         reader = new GzipHeaderReader();
         reader.expectedMethod = 162;
         pos = reader.processInput(data, pos);
         this.modeParams = new MethodSwitchFilter();
         this.modeParams.decode(reader.payload);
      }

      ((GzipHeaderReader)this).finished = true;
      return pos;
   }

   @Override
   public void onEnd() {
   }
}
