/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.brirovik.alphabets_with_bheem;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.brirovik.alphabets_with_bheem.permission.C2D_MESSAGE";
    }
}
