package app.crypto;

/**
 * Digest with SHA-512/224 starting values.
 */
public class Sha512t224Digest extends DigestVariantE {

   public Sha512t224Digest()
      {
         // Output length, 224, for SHA-512/224.
         digestLength = 224;
         reset();
      }

   @Override
   public Object clone()
      throws CloneNotSupportedException
      {
         Sha512t224Digest c = new Sha512t224Digest();
         copyTo(c);
         return c;
      }

   @Override
   public void reset()
      {
         super.reset();
         // The SHA-512/224 initial hash values replace the ones set by super.reset().
         state[0] = 0x8C3D37C819544DA2L;
         state[1] = 0x73E1996689DCD4D6L;
         state[2] = 0x1DFAB7AE32FF9C82L;
         state[3] = 0x679DD514582F9FCFL;
         state[4] = 0x0F6D2B697BD44DA8L;
         state[5] = 0x77E36F7304C48942L;
         state[6] = 0x3F9D85A86A1D36C8L;
         state[7] = 0x1112E6AD91D692A1L;
      }
}
