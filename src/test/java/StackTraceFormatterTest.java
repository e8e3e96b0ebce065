/*
 * Checks formatTrace with guard 9: a wrapped failure becomes one line holding its context, then
 * its stack frames, then the cause's first line. An unwrapped failure starts at its own frame, and
 * guard 8 yields null.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import org.junit.Test;

public class StackTraceFormatterTest {
   private static void readShelf() {
      throw new IllegalStateException("shelf missing");
   }

   /**
    * Catches readShelf's exception and wraps it with loading, so the trace holds frames from both
    * helpers.
    */
   private static RuntimeException loadFailure() {
      try {
         readShelf();
      } catch (RuntimeException e) {
         return ExceptionWrapper.wrap(e, "loading");
      }
      return null;
   }

   @Test
   public void wrappedFailureBecomesOneLineOfContextFramesAndFirstLine() throws IOException {
      String line = StackTraceFormatter.formatTrace(9, loadFailure());
      assertTrue(line.startsWith("loading"));
      assertTrue(line.contains("StackTraceFormatterTest.readShelf"));
      assertTrue(line.contains("StackTraceFormatterTest.loadFailure"));
      assertTrue(line.endsWith("java.lang.IllegalStateException: shelf missing"));
      // The trace is joined into a single line with no newline anywhere.
      assertFalse(line.contains("\n"));
   }

   @Test
   public void unwrappedFailureStartsWithItsFrameAndOtherGuardGivesNull() throws IOException {
      Throwable error = new IllegalStateException("shelf missing");
      assertTrue(StackTraceFormatter.formatTrace(9, error).startsWith("StackTraceFormatterTest."));
      assertNull(StackTraceFormatter.formatTrace(8, error));
   }
}
