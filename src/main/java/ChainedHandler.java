/**
 * Adds one object slot to the ExceptionWrapper chain and, at class load, builds a shared default
 * node by passing a fresh ValueHolder with id -99 and a locally decoded string to
 * HandlerFactory.create; guard -128 is at most -96, so create stores the string and returns that
 * holder rather than null.
 */
class ChainedHandler extends ExceptionWrapper {
   Object slot;
   ChainedHandler(int id) {
      super(id);
   }

   static {
      // Runs once at class initialization, after the superclass static blocks in ExceptionWrapper
      // and HandlerFactory have already filled their handler and labels.
      defaultHandler = HandlerFactory.create((byte)-128, new ValueHolder(-99), fromXorChars(toXorChars("")));
   }

   static Node defaultHandler;

   // Single-character strings get their only character flipped before decoding.
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 33);
      }
      return chars;
   }

   // Decodes an XOR-obfuscated string constant with a five-byte repeating key.
   private static String fromXorChars(char[] chars) {
      int index = 0;

      for(int length = chars.length; length > index; ++index) {
         char ch = chars[index];
         // The key position cycles every five characters: index 7 gives 7 % 5 = 2, so that
         // character is combined with 95.
         switch(index % 5) {
         case 0:
            ch = (char)(ch ^ 127);
            break;
         case 1:
            ch = (char)(ch ^ 82);
            break;
         case 2:
            ch = (char)(ch ^ 95);
            break;
         case 3:
            ch = (char)(ch ^ 119);
            break;
         default:
            ch = (char)(ch ^ 33);
         }

         chars[index] = ch;
      }

      // Interning returns the pooled instance, so equal decoded strings share one object.
      return (new String(chars)).intern();
   }
}
