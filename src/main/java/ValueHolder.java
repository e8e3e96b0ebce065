/**
 * Node subclass adding one value slot, which HandlerFactory.create fills with a string.
 */
class ValueHolder extends Node {
   ValueHolder(int id) {
      super(id);
   }

   Object value;
}
