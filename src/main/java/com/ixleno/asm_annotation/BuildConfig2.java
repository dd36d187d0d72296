/*
 * Fixed build flags for the asm_annotation library: debugging off, a release build type and its
 * package name.
 */
package com.ixleno.asm_annotation;

public final class BuildConfig2 {
    public static final boolean DEBUG     = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ixleno.asm_annotation";
    public static final String BUILD_TYPE = "release";
}
