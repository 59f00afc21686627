// Stand-in for the app server (see StubServer): the server half of the app's wire encryption
// (EncryptInterceptor.kt, AESUtil.kt). The V-Encrypt-Key header is base64 of RSA/PKCS#1
// ciphertext of "key|iv" (two 16-character strings); bodies and the response's data field are
// base64 of AES/CBC/PKCS5 ciphertext under that key and iv. It also reads the guest login's
// device fingerprint ("02:" + base64 of RSA blocks, AccountManager.getMfp).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class WireCrypto {
    /** The per-install AES key and iv a request carries in V-Encrypt-Key. */
    static final class Keys {
        final byte[] key;
        final byte[] iv;

        Keys(byte[] key, byte[] iv) {
            this.key = key;
            this.iv = iv;
        }
    }

    private final RSAPrivateCrtKey privateKey;
    private final int blockBytes;

    WireCrypto(String privateKeyPkcs8Base64) {
        try {
            byte[] der = Base64.getMimeDecoder().decode(privateKeyPkcs8Base64);
            privateKey = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            blockBytes = (privateKey.getModulus().bitLength() + 7) / 8;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("bad server private key", e);
        }
    }

    private byte[] rsaDecrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    /** The key and iv of a V-Encrypt-Key header, or null when it is missing or does not decrypt. */
    Keys readKeyHeader(String header) {
        if (header == null || header.isBlank()) {
            return null;
        }
        try {
            String value = header.trim();
            if (value.contains("%")) {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            }
            String keyIv = new String(rsaDecrypt(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
            int bar = keyIv.indexOf('|');
            if (bar < 0) {
                return null;
            }
            byte[] key = keyIv.substring(0, bar).getBytes(StandardCharsets.UTF_8);
            byte[] iv = keyIv.substring(bar + 1).getBytes(StandardCharsets.UTF_8);
            return key.length == 16 && iv.length == 16 ? new Keys(key, iv) : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher aes(int mode, Keys keys) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keys.key, "AES"), new IvParameterSpec(keys.iv));
        return cipher;
    }

    static String encrypt(Keys keys, String plain) {
        try {
            byte[] out = aes(Cipher.ENCRYPT_MODE, keys).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not base64 ciphertext under these keys. */
    static String decrypt(Keys keys, String base64) {
        try {
            byte[] out = aes(Cipher.DECRYPT_MODE, keys).doFinal(Base64.getMimeDecoder().decode(base64));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The fingerprint JSON of an oath_login mfp, or null when it was not made with this server's public key. */
    JsonObject readFingerprint(String mfp) {
        try {
            String b64 = mfp.startsWith("02:") ? mfp.substring(3) : mfp;
            byte[] all = Base64.getMimeDecoder().decode(b64);
            if (all.length == 0 || all.length % blockBytes != 0) {
                return null;
            }
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int off = 0; off < all.length; off += blockBytes) {
                byte[] block = new byte[blockBytes];
                System.arraycopy(all, off, block, 0, blockBytes);
                plain.writeBytes(rsaDecrypt(block));
            }
            return JsonParser.parseString(plain.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
