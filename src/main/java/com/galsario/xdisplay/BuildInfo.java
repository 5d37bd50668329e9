/*
 * Compile-time constants for this build: debugging off, release build type, the application id and
 * version, and the ABI, store and edition of this variant, plus EXTRA_INT and EXTRA_FLAG set to
 * zero and false.
 */
package com.galsario.xdisplay;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galsario.xdisplay.wired.pro";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "armv7GooglePro";
    public static final int VERSION_CODE = 10000010;
    public static final String VERSION_NAME = "1.0.0.10";

    public static final String ABI = "armv7";
    public static final String STORE = "google";
    public static final String EDITION = "pro";

    public static final int EXTRA_INT = 0;
    public static final boolean EXTRA_FLAG = false;
}
