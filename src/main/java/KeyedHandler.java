/**
 * Final leaf of the handler chain, adding one key field.
 */
final class KeyedHandler extends ChainedHandler {
   Object key;
   KeyedHandler(int id) {
      super(id);
   }
}
