/*
 * Checks that StrictHostnameVerifier, built with true, returns false rather than throwing when the
 * session cannot supply verified peer certificates.
 */
package com.vivo.unionsdk.hostname;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;

public class StrictHostnameVerifierTest {
    @Test
    public void peerWithoutVerifiedCertificatesIsRejected() {
        // Proxy SSLSession: getPeerCertificates throws SSLPeerUnverifiedException and every other
        // method returns null, so there is no certificate to match the host against.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(),
                new Class[]{SSLSession.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getPeerCertificates")) {
                        throw new SSLPeerUnverifiedException("no peer");
                    }
                    return null;
                });

        assertFalse(new StrictHostnameVerifier(true).verify("pay.example.com", session));
    }
}
