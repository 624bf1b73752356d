/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.fendaro.slicego;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fendaro.slicego.permission.C2D_MESSAGE";
    }
}
