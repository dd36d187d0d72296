/*
 * Gathers the device and app facts that requests report into one lazily created shared object.
 * getInstance returns the same instance every time, and its fields hold empty defaults until
 * collectDeviceInfo runs. That method reads the application context, the locale, the build
 * constants and the package signature, then overwrites the fields. Callers must run
 * collectDeviceInfo before reading the fields, or they see empty strings.
 */
package com.ixleno.aigwxz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.ixleno.aigwxz.utils.Utils;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * What the requests say about this device and this build of the app. Filled by
 * collectDeviceInfo(), which reads the package and the system.
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    /** SHA-1 of the signing certificate, upper-case hex with colons. */
    public String signSha1 = "";
    /** MD5 of the signing certificate, lower-case hex. */
    public String sign = "";
    public String deviceId = "";
    public String platform = "android";
    public String language = "";
    public String appVersion = "";
    /** Maker, model and system version. */
    public String deviceSummary = "";
    /** The system's HTTP user agent. */
    public String userAgent = "";

    private DeviceInfo() {
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public void collectDeviceInfo() {
        Context context = GwxzApplication.getInstance();
        deviceId = Utils.getDeviceId(context);
        language = Locale.getDefault().getLanguage();
        appVersion = Utils.getVersionName();
        deviceSummary = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        String agent = System.getProperty("http.agent");
        // Falls back to the device summary when the system property is absent.
        userAgent = agent == null ? deviceSummary : agent;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; with no signatures both hash fields keep their
            // previous values.
            if (info.signatures != null && info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                signSha1 = hex(MessageDigest.getInstance("SHA1").digest(signature.toByteArray()), true);
                sign = hex(MessageDigest.getInstance("MD5").digest(signature.toByteArray()), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String hex(byte[] bytes, boolean withColons) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A colon goes before every byte but the first: bytes 0x0A, 0xFF give 0A:FF, or 0aff
            // without colons.
            if (withColons && sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format(withColons ? "%02X" : "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
