/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.nortavik.pakistanresolutionday.photo.frames;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.nortavik.pakistanresolutionday.photo.frames.permission.C2D_MESSAGE";
    }
}
