/**
 * Runs a failing load whose exception is wrapped twice, then prints a factory-built holder's value
 * and the formatted one-line trace.
 */
public class Example {
   static void readShelf() {
      throw new IllegalStateException("shelf missing");
   }

   static void loadInventory() {
      try {
         readShelf();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "loadInventory");
      }
   }

   public static void main(String[] args) throws Exception {
      try {
         loadInventory();
      } catch (RuntimeException e) {
         WrappedException failure = ExceptionWrapper.wrap(e, "main");
         // The guard -100 is at or below -96, so the factory sets the holder's value to restocked
         // and returns the same holder.
         ValueHolder holder = (ValueHolder)HandlerFactory.create((byte)-100, new ValueHolder(7), "restocked");
         System.out.println(holder.value);
         System.out.println(StackTraceFormatter.formatTrace(9, failure));
      }
   }
}
