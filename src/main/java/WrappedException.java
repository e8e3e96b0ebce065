import java.applet.Applet;

final class WrappedException extends RuntimeException {
   Throwable cause;

   String message;

   static int instances;

   WrappedException(Throwable cause, String message) {
      try {
         this.message = message;
         this.cause = cause;
         super.initCause(cause);
      } catch (RuntimeException e) {
         throw e;
      }
   }

   static int count;
   static Applet applet;
}
