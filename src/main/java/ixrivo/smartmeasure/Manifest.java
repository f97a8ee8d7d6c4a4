/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant.
 */
package ixrivo.smartmeasure;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ixrivo.smartmeasure.permission.C2D_MESSAGE";
    }
}
