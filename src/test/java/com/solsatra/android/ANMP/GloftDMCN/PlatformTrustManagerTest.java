/*
 * Checks that PlatformTrustManager rejects a server chain made of a single self-signed
 * certificate. The PEM text is parsed into an X509Certificate with the standard X.509
 * CertificateFactory, and checkServerTrusted must throw when given that chain.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import org.junit.Test;

public class PlatformTrustManagerTest {
    /**
     * PEM text of one self-signed certificate, passed as the whole chain the server presents.
     */
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBgDCCASWgAwIBAgIUURD1MsJvwhVwKJF3BWM84/7iKhAwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJbG9jYWxob3N0MCAXDTI2MTIxNTIzMjUwNFoYDzIxMjYxMTIx\n"
            + "MjMyNTA0WjAUMRIwEAYDVQQDDAlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAAQlRdaxV/T46Wh3HuY5gfDkCKeQpde80l0MGCM1A5rfXSoeavHqAUlu\n"
            + "tiYHHzyQv+n0PO1NyVsCy89qMKlOllnyo1MwUTAdBgNVHQ4EFgQUzEu+DmKmCXkm\n"
            + "d3LATOzoWfBpzPcwHwYDVR0jBBgwFoAUzEu+DmKmCXkmd3LATOzoWfBpzPcwDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNJADBGAiEAs3PTHjG0XxTItlZ8caHc\n"
            + "r8QYbjCke8/D3/+3IWMQtTcCIQCSROXkbNfGhcQjmwB7tkr/c2UxH23oojpZbkG3\n"
            + "nUn/TA==\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aSelfSignedServerIsRefused() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes()));
        // The manager is built with null, and the call gets an ECDHE_ECDSA auth type; it must end
        // in a CertificateException rather than returning normally.
        assertThrows(CertificateException.class,
                () -> new PlatformTrustManager(null).checkServerTrusted(new X509Certificate[] {cert}, "ECDHE_ECDSA"));
    }
}
