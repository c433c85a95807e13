/*
 * Parses one configuration line of the form name[subscript] = value and converts the value to
 * long, int or boolean when asked. All parsing happens in the constructor; the getters read or
 * convert the stored strings and report bad values as CryptoException2 with code 202, quoting the
 * entry's name and value.
 */
package app.crypto;

import app.codec.StringTable;

public class ConfigEntry {
   public String name;
   public String value;
   public boolean bare;
   public int index;
   public String subscript;

   public ConfigEntry(String text) {
      this.name = "";
      this.value = "";
      this.bare = false;
      this.index = -1;
      this.subscript = "";
      // Null or empty text leaves an entry with empty name and value, bare false and index -1.
      if(text != null && text.length() != 0) {
         byte notFound = -1;
         int pos = text.indexOf("=");
         if(pos == -1) {
            this.bare = true;
            this.name = text.trim();
         } else {
            this.name = text.substring(0, pos).trim();
            if(pos < text.length() - 1) {
               this.value = text.substring(pos + 1).trim();
            }

            // A leading double quote is dropped, and a trailing one too when it is a separate
            // character; "abc" and "abc both give abc, and a lone quote gives an empty value.
            if(this.value.startsWith("\"")) {
               int end = this.value.length();
               if(end > 1 && this.value.charAt(end - 1) == '\"') {
                  --end;
               }

               this.value = this.value.substring(1, end);
            }
         }

         // The bracketed part is cut out of the name: item[3]x gives name itemx and subscript 3,
         // and item[3 with no closing bracket gives name item and subscript 3.
         pos = this.name.indexOf("[");
         if(pos != notFound) {
            int close = this.name.indexOf("]", pos);
            if(close < 0) {
               close = this.name.length();
            }

            if(close != pos) {
               this.subscript = this.name.substring(pos + 1, close).trim();
            }

            this.name = this.name.substring(0, pos) + (close != this.name.length()?this.name.substring(close + 1):"");
         }

      }
   }

   public String getValue() {
      return this.value;
   }

   public long getLong() throws CryptoException2 {
      String text = this.value.toLowerCase().trim();

      try {
         return text.startsWith("0x")?Base64Util.parseHexLong(text.substring(2)):Long.parseLong(text);
      } catch (Exception e) {
         throw new CryptoException2(202, StringTable.decode(90, 26, 84) + this.name + StringTable.decode(116, 4, 30) + this.value + "]");
      }
   }

   public String getRawValue() {
      return this.value;
   }

   /**
    * Parses the subscript on first use and caches the result; while the subscript is not a valid
    * number the result stays -1, and parsing is tried again on every call.
    */
   public int getSubscriptIndex() {
      if(this.index < 0) {
         try {
            this.index = Integer.parseInt(this.subscript);
         } catch (Exception e) {
            // not a number: index stays unset
         }
      }

      return this.index;
   }

   public boolean matchesName(String other) {
      return Base64Util.equalsIgnoreCaseStr(this.name, other);
   }

   /**
    * Two sets of words map to 1 and 0 before any number is parsed, and a 0x prefix selects hex
    * parsing.
    */
   public int getInt() throws CryptoException2 {
      String text = this.value.toLowerCase().trim();
      if(!text.equals("1") && !text.equals(StringTable.decode(45, 3, 28)) && !text.equals(StringTable.decode(48, 4, 94))) {
         if(text.equals("0") || text.equals("no") || text.equals(StringTable.decode(52, 5, 25))) {
            return 0;
         } else {
            try {
               return text.startsWith("0x")?(int)Base64Util.parseHexInt(text.substring(2)):Integer.parseInt(text);
            } catch (Exception e) {
               throw new CryptoException2(202, StringTable.decode(57, 29, 4) + this.name + StringTable.decode(86, 4, 96) + this.value + "]");
            }
         }
      } else {
         return 1;
      }
   }

   public String getName() {
      return this.name;
   }

   /**
    * Unlike getInt, accepts only the true and false words; any other number, and any other text,
    * throws.
    */
   public boolean getBoolean() throws CryptoException2 {
      String text = this.value.toLowerCase().trim();
      if(!text.equals("1") && !text.equals(StringTable.decode(0, 3, 25)) && !text.equals(StringTable.decode(3, 4, 73))) {
         if(!text.equals("0") && !text.equals("no") && !text.equals(StringTable.decode(7, 5, 73))) {
            throw new CryptoException2(202, StringTable.decode(12, 29, 120) + this.name + StringTable.decode(41, 4, 25) + this.value + "]");
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   public boolean isBare() {
      return this.bare;
   }
}
