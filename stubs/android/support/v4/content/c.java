/*
 * Stand-in for a support library class that the code names by its shrunk name and no registry
 * serves. The code only keeps a field of this type, so it is a bare type.
 */
package android.support.v4.content;

public class c {
}
