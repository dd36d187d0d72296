/*
 * Fixed build flags for the baseutils library: debugging off, a release build type and its package
 * name.
 */
package com.ixleno.baseutils;

public final class BuildConfig2 {
	public static final boolean DEBUG     = false;
	public static final String LIBRARY_PACKAGE_NAME = "com.ixleno.baseutils";
	public static final String BUILD_TYPE = "release";
}
