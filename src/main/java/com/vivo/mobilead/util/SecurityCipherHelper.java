/*
 * Lazily created singleton that wraps one SecBoxCipher instance. It forwards URL securing and
 * random key generation to that instance and exposes the SDK's static version and name. Cipher
 * failures reach callers as SecBoxCipherException.
 */
package com.vivo.mobilead.util;

import com.vivo.secboxsdk.SecBoxCipher;
import com.vivo.secboxsdk.SecBoxCipherException;

public class SecurityCipherHelper {
    private SecBoxCipher cipher = null;
    
    private SecurityCipherHelper() {
        this.cipher = SecBoxCipher.getInstance();
    }
    
    public static SecurityCipherHelper getInstance() {
        return SecurityCipherHelper.InstanceHolder.INSTANCE;
    }
    
    public String buildSecurityUrl(String url, byte[] key) throws SecBoxCipherException {
        return this.cipher.toSecurityUrl(url, key);
    }
    
    public byte[] generateRandomKey() throws SecBoxCipherException {
        return this.cipher.generateAdvRandomKey();
    }
    
    public int getSdkVersion() {
        return SecBoxCipher.getSdkVersion();
    }
    
    public String getSdkName() {
        return SecBoxCipher.getSdkName();
    }
    
    /**
     * The holder class is initialized on the first getInstance call. JVM class initialization runs
     * only once, so concurrent first calls still share one instance.
     */
    public static class InstanceHolder {
        public static final SecurityCipherHelper INSTANCE = new SecurityCipherHelper();
    }
}
