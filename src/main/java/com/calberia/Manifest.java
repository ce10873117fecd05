/*
 * Exposes one permission name as a string constant for code that refers to it.
 */
package com.calberia;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.calberia.playhdvideo.permission.C2D_MESSAGE";
    }
}
