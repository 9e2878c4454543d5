/*
 * Holds the fully qualified name of a custom app permission as a compile-time string constant.
 */
package eu.telridor.unicornpet;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="eu.telridor.unicornpet.permission.C2D_MESSAGE";
    }
}
