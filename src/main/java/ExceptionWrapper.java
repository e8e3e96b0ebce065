/**
 * Wraps failures into a WrappedException that carries a growing context message, counting every
 * call, and builds a shared handler node at class load through HandlerFactory.create. Callers such
 * as HandlerFactory.create pass a caught exception plus a context string. An exception that is
 * already wrapped is reused and gets the new context appended after a space, so nested call sites
 * that rethrow build a single message in the order they are unwound.
 */
class ExceptionWrapper extends HandlerFactory {
   Object payload;
   static int wrapCount;
   static Node handler;
   static final WrappedException wrap(Throwable error, String context) {
      ++wrapCount;
      // Reusing the wrapper keeps the first cause; message "a" with context "b" becomes "a b".
      if(error instanceof WrappedException) {
         WrappedException wrapped = (WrappedException)error;
         wrapped.message = wrapped.message + ' ' + context;
         return wrapped;
      } else {
         return new WrappedException(error, context);
      }
   }

   ExceptionWrapper(int id) {
      super(id);
   }

   static {
      // Guard -122 is at most -96, so create assigns the decoded string to the new holder and
      // returns it.
      handler = HandlerFactory.create((byte)-122, new ValueHolder(-99), fromXorChars(toXorChars("")));
   }

   // Single-character strings get their only character flipped before decoding.
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 92);
      }
      return chars;
   }

   // Decodes an XOR-obfuscated string constant with a five-byte repeating key.
   private static String fromXorChars(char[] chars) {
      int index = 0;

      for(int length = chars.length; length > index; ++index) {
         char ch = chars[index];
         switch(index % 5) {
         case 0:
            ch = (char)(ch ^ 100);
            break;
         case 1:
            ch = (char)(ch ^ 24);
            break;
         case 2:
            ch = (char)(ch ^ 74);
            break;
         case 3:
            ch = (char)(ch ^ 104);
            break;
         default:
            ch = (char)(ch ^ 92);
         }

         chars[index] = ch;
      }

      return (new String(chars)).intern();
   }
}
