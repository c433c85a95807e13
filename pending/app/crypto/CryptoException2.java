/*
 * Unchecked exception that carries a numeric errorCode along with its message and cause, and every
 * constructor ends in the three-argument one. When it wraps another throwable, the code and
 * message are taken from that throwable if it is a CryptoException2. Otherwise the code is 700 and
 * the message is a fixed prefix plus describe(cause).
 */
package app.crypto;

import java.net.UnknownHostException;
import text.BufferSizer;

public class CryptoException2 extends RuntimeException {
   public int errorCode = 0;

   public CryptoException2(String message) {
      this(0, message);
   }

   public CryptoException2(Throwable cause, String message) {
      this(cause, cause instanceof CryptoException2 ? ((CryptoException2)cause).errorCode : 700, message);
   }

   public CryptoException2(int code, String message) {
      this(null, code, message);
   }

   public CryptoException2(Throwable cause) {
      this(cause, cause instanceof CryptoException2 ? ((CryptoException2)cause).getMessage() : BufferSizer.text("", 23, 14, 31) + describe(cause));
   }

   public CryptoException2(Throwable cause, int code, String message) {
      super(message, cause);
      this.errorCode = code;
   }

   /**
    * Returns the same 700 default that the wrapping constructors use for foreign errors.
    */
   public static int codeOf(Throwable error) {
      if (error instanceof CryptoException2) {
         return ((CryptoException2)error).errorCode;
      }
      return 700;
   }

   public static String describe(Throwable error) {
      return error instanceof UnknownHostException ? BufferSizer.text("", 0, 23, 98) + error.getMessage() : error.getMessage();
   }
}
