/*
 * Computes a fingerprint of the app's signing certificate. Every failure path yields "" instead of
 * throwing.
 */
package com.efeizao.feizao.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VersionHelper {

    /**
     * MD5 of the app's first signing certificate as lower-case hex; "" when the package manager
     * reports no signature (an unsigned app).
     */
    public static String getSignatureMd5(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits. So byte
            // -1 becomes "ff" and 10 becomes "0a", and the 16-byte digest gives 32 characters.
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
