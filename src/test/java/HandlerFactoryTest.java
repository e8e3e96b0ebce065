/*
 * Tests HandlerFactory.create: a guard at or below -96 sets the target's value, returns the target
 * and raises createCount; a guard above -96 returns null and leaves the target alone; a null
 * target fails wrapped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class HandlerFactoryTest {
   @Test
   public void guardOfMinus96OrBelowSetsValueAndAboveLeavesHolderAlone() {
      ValueHolder holder = new ValueHolder(1);
      int before = HandlerFactory.createCount;
      assertSame(holder, HandlerFactory.create((byte)-96, holder, "set"));
      assertEquals("set", holder.value);
      assertEquals(before + 1, HandlerFactory.createCount);
      ValueHolder untouched = new ValueHolder(2);
      assertNull(HandlerFactory.create((byte)-95, untouched, "set"));
      assertNull(untouched.value);
      // The count is unchanged because the -95 call did no work.
      assertEquals(before + 1, HandlerFactory.createCount);
   }

   @Test
   public void nullTargetFailsWrappedWithTheGuard() {
      try {
         HandlerFactory.create((byte)-100, null, "set");
         fail();
      } catch (WrappedException e) {
         assertTrue(e.cause instanceof NullPointerException);
         // The wrapper's message includes the guard value, so -100 appears in it.
         assertTrue(e.message.contains("-100"));
      }
   }
}
