/**
 * Provides a static factory that sets a ValueHolder's value string and returns it, counting
 * successful calls, and builds three decoded labels at class load. The guard byte gates the work:
 * any value above -96 returns null without touching the target. A runtime failure inside, such as
 * a null target or one that is not a ValueHolder, is rethrown through ExceptionWrapper.wrap with a
 * context string built from the labels, the guard, and whether each argument was null.
 */
class HandlerFactory extends ValueHolder {
   static int createCount;
   private static final String[] labels;

   static final Node create(byte guard, Node target, String value) {
      try {
         // Guard -122 reaches the assignment, while -95 or 0 returns null and leaves createCount
         // unchanged.
         if(guard > -96) {
            return null;
         } else {
            ((ValueHolder)target).value = value;
            ++createCount;
            return target;
         }
      } catch (RuntimeException e) {
         // labels[0] marks a non-null argument and labels[2] a null one; labels[1] comes before
         // the guard and the context ends with ')'.
         throw ExceptionWrapper.wrap(e, labels[1] + guard + ',' + (null != target?labels[0]:labels[2]) + ',' + (null != value?labels[0]:labels[2]) + ')');
      }
   }

   HandlerFactory(int id) {
      super(id);
   }

   Object data;

   static {
      // The catch block in create reads all three entries, so the array must hold at least three.
      labels = new String[] {fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))};
   }

   // Single-character strings get their only character flipped before decoding.
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 107);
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
            ch = (char)(ch ^ 80);
            break;
         case 1:
            ch = (char)(ch ^ 123);
            break;
         case 2:
            ch = (char)(ch ^ 80);
            break;
         case 3:
            ch = (char)(ch ^ 24);
            break;
         default:
            ch = (char)(ch ^ 107);
         }

         chars[index] = ch;
      }

      return (new String(chars)).intern();
   }
}
