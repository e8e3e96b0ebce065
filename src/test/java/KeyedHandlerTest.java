/*
 * Checks that building a KeyedHandler leaves both static handlers holding ValueHolders with
 * non-null values.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyedHandlerTest {
   @Test
   public void keyedHandlerLoadsTheChainWithItsDefaultHandlers() {
      // The constructor runs before the static handlers are read, so the checks below see its
      // effect.
      assertNotNull(new KeyedHandler(1));
      assertTrue(ChainedHandler.defaultHandler instanceof ValueHolder);
      assertTrue(ExceptionWrapper.handler instanceof ValueHolder);
      assertNotNull(((ValueHolder)ChainedHandler.defaultHandler).value);
      assertNotNull(((ValueHolder)ExceptionWrapper.handler).value);
   }
}
