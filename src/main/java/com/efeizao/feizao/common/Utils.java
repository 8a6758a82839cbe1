/*
 * Static helpers with no shared state: public-key encryption, version lookups through the package
 * manager, dp-to-pixel conversion and parsing of string flags.
 */
package com.efeizao.feizao.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Utils {

    /**
     * Encrypts data (UTF-8) with RSA/ECB/PKCS1Padding under the given public key (X.509,
     * Base64) and returns the cipher text in Base64.
     */
    public static String rsaEncrypt(String publicKey, String data) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        // Base64.DEFAULT decoding accepts a key string containing line breaks. The decoded bytes
        // must be an X.509 SubjectPublicKeyInfo, or generatePublic throws InvalidKeySpecException.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding allows at most the key size in bytes minus 11 per call. With a
        // 2048-bit key that is 256 - 11 = 245 UTF-8 bytes, and longer data throws
        // IllegalBlockSizeException. The padding is random, so the same input gives a different
        // result each time.
        byte[] encrypted = cipher.doFinal(data.getBytes(Charset.forName("UTF-8")));
        // NO_WRAP keeps the output on one line, with no trailing newline.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * The app's versionName, or null if the package manager does not know the package.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /**
     * The app's versionCode, or 0 if the package manager does not know the package.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 10 dip at
        // density 2.75 is 27.5, plus 0.5 gives 28. The cast truncates toward zero, so negative
        // inputs round differently.
        return (int) (dip * density + 0.5f);
    }

    /**
     * A string flag: "true" (any case) or "1" is true, anything else false.
     */
    public static boolean strBool(String value) {
        // null gives false, as do "yes" and " true" with a leading space.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
