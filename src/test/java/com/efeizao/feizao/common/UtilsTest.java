/*
 * Checks that Utils.rsaEncrypt, using the public key FeizaoApp caches under "public_key", produces
 * output that the server's private key opens. The private key is read from
 * stubs/server/private_key.txt and used with RSA/ECB/PKCS1Padding. The decrypted text must match,
 * including its non-ASCII characters.
 */
package com.efeizao.feizao.common;

import com.efeizao.feizao.FeizaoApp;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import and.zhima.jiaduobao.ServerTestBase;

import static org.junit.Assert.assertEquals;

public class UtilsTest extends ServerTestBase {

    @Test
    public void rsaEncryptWithShippedKeyOpensWithServerPrivateKey() throws Exception {
        String sealed = Utils.rsaEncrypt((String) FeizaoApp.getCacheData("public_key"), "设备-0123");
        String pem = new String(Files.readAllBytes(Paths.get("stubs/server/private_key.txt")), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----|\\s", "");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem))));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(sealed));
        // The plain bytes are decoded as UTF-8, so this only passes if rsaEncrypt encodes its text
        // as UTF-8.
        assertEquals("设备-0123", new String(plain, StandardCharsets.UTF_8));
    }
}
