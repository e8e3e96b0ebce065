import java.applet.Applet;

/**
 * Unchecked exception pairing an original cause with a context message that ExceptionWrapper.wrap
 * extends in place.
 */
final class WrappedException extends RuntimeException {
   Throwable cause;

   String message;

   static int instances;

   WrappedException(Throwable cause, String message) {
      this.message = message;
      this.cause = cause;
      super.initCause(cause);
   }

   static int count;
   static Applet applet;
}
