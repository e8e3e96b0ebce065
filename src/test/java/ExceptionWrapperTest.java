/*
 * Checks that wrapping keeps the original exception as its cause and uses the context as its
 * message, and that rewrapping returns the same wrapper with the new context appended after a
 * space.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ExceptionWrapperTest {
   @Test
   public void wrapKeepsCauseAndAddsContextToWrappedFailure() {
      IllegalStateException error = new IllegalStateException();
      WrappedException wrapped = ExceptionWrapper.wrap(error, "inner");
      assertSame(error, wrapped.cause);
      assertEquals("inner", wrapped.message);
      assertSame(wrapped, ExceptionWrapper.wrap(wrapped, "outer"));
      assertEquals("inner outer", wrapped.message);
   }
}
