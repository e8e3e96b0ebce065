/**
 * Node with a shared static flag and a constructor taking an id.
 */
class Node {
   static int flag;
   Node(int id) {
   }
}
