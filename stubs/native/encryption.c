/*
 * Stands in for the app's native "encryption" library (libencryption.so), which
 * com.jalnedor.common.net.encryption.EncryptionConstant loads with System.loadLibrary("encryption").
 * Its one function, getPublicKey(), returns the RSA public key (X.509 SubjectPublicKeyInfo, base64)
 * that the app uses to encrypt its per-install AES key and iv (AESUtil.getRsaEncryptedKeyIv).
 * This key pairs with the stand-in server's private key, stubs/server/data/rsa_private_pkcs8.b64;
 * the same public key is in stubs/server/data/rsa_public_x509.b64. Built by stubs/native/build.sh.
 */
#include <jni.h>

static const char SERVER_PUBLIC_KEY[] =
    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAszM+nzQuOaRpIkvslYB4ZKQLYlPvbgDVoTmNnQ83TB8zX1SZb2Y2dUcIfkgSCVaQ5jicSvTwr2Zl9F1QWa3XEREgR4ljJQhK/d7ZXjmtQke77QrJZwNU1JxEHWKG31b/oOfnW2tsKSv/PiqR0Dwz/71AwKbDc0G/eKYsRIVfqGugf7Z09+DLRGypKrRi91B+GEoZc1F/avS/XHIgWMhJV5rkw5t8GgASL4SMbnWBwetVznLZ6mDyUUhJcWAv4vNdJuiusDl3/uPjOXeIscNwAB7ABcnjJ/WxZS4xCxGuVtWjzUojr3oSSu2L4rxFAk5kuescCXvTOsHYsX1LBQp7swIDAQAB";

JNIEXPORT jstring JNICALL
Java_com_jalnedor_common_net_encryption_EncryptionConstant_getPublicKey(JNIEnv *env, jclass cls)
{
    (void) cls;
    return (*env)->NewStringUTF(env, SERVER_PUBLIC_KEY);
}
