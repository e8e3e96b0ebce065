import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Condenses a throwable's printed stack trace into one line of frame names with source locations,
 * prefixed by any context carried by a WrappedException. formatTrace unwraps the wrapper, renders
 * the cause's trace into a string, walks it line by line appending a short entry per frame, and
 * ends with a label and the trace's first line. A nonzero Node.flag drops the wrapper prefix and
 * returns after the first frame.
 */
final class StackTraceFormatter {
   static int formatCount;
   private static final String[] labels;

   static final String formatTrace(int guard, Throwable throwable) throws IOException {
      int flag = Node.flag;

      ++formatCount;
      String prefix = "";
      if(throwable instanceof WrappedException) {
         WrappedException wrapped = (WrappedException)throwable;
         throwable = wrapped.cause;
         prefix = wrapped.message + labels[1];
         if(flag != 0) {
            ++Rs2Applet.counter;
            prefix = "";
         }
      }

      StringWriter buffer = new StringWriter();
      PrintWriter writer = new PrintWriter(buffer);
      throwable.printStackTrace(writer);
      // The trace is printed before the guard is checked; any guard other than 9 returns null.
      if(guard != 9) {
         return null;
      } else {
         writer.close();
         String trace = buffer.toString();
         BufferedReader reader = new BufferedReader(new StringReader(trace));
         // The first line holds the throwable's own description; it is kept aside and appended
         // last.
         String firstLine = reader.readLine();

         while(true) {
            String line = reader.readLine();
            // A null line ends the trace; the accumulated entries come before labels[2] and the
            // first line.
            if(null == line && flag == 0) {
               return prefix + labels[2] + firstLine;
            }

            String entry;
            appendLocation: {
               // For a frame line such as "\tat pkg.Cls.run(Cls.java:12)", head is "\tat
               // pkg.Cls.run", trimming gives "at pkg.Cls.run", and the text after the last space
               // is "pkg.Cls.run".
               int open = line.indexOf('(');
               int close = line.indexOf(')', open + 1);
               String head;
               if(-1 != open) {
                  head = line.substring(0, open);
                  if(flag != 0) {
                     head = line;
                  }
               } else {
                  head = line;
               }

               String trimmed = head.trim();
               String name = trimmed.substring(1 + trimmed.lastIndexOf(' '));
               // Drops anything up to a tab in case no space preceded the name.
               name = name.substring(name.lastIndexOf('\t') + 1);
               entry = prefix + name;
               if(-1 == open || -1 == close) {
                  break appendLocation;
               }

               // The appended text starts five characters past where labels[0] begins and stops
               // before ')'; without a match or either parenthesis the entry is the name alone.
               int location = line.indexOf(labels[0], open);
               if(-1 == location) {
                  break appendLocation;
               }

               entry = entry + line.substring(location + 5, close);
            }

            // Each entry becomes the running prefix plus a space, so frames accumulate in trace
            // order.
            prefix = entry + ' ';
            if(flag == 0) {
               continue;
            }

            // Reached only when flag is nonzero, returning after the first frame.
            return prefix + labels[2] + firstLine;
         }
      }
   }

   static {
      labels = new String[] {fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))};
   }

   // Single-character strings get their only character flipped before decoding.
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 54);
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
            ch = (char)(ch ^ 110);
            break;
         case 1:
            ch = (char)(ch ^ 37);
            break;
         case 2:
            ch = (char)(ch ^ 14);
            break;
         case 3:
            ch = (char)(ch ^ 57);
            break;
         default:
            ch = (char)(ch ^ 54);
         }

         chars[index] = ch;
      }

      return (new String(chars)).intern();
   }
}
