// Stand-in for the Baidu OCR SDK's build constants (a release build: DEBUG is false).
package com.baidu.ocr.sdk;

public final class BuildConfig {

    public static final boolean DEBUG = false;
}
