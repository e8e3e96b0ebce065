/**
 * Holds one static int counter shared by every use of the class.
 */
class Rs2Applet {
   static int counter;
}
