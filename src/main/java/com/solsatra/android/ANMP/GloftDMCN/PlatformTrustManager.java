/*
 * Trusts exactly what the platform's default trust manager trusts, for both client and server
 * chains. Each check looks that manager up again through defaultTrustManager and delegates to it.
 * A GeneralSecurityException during lookup and any rejection of the chain both reach the caller as
 * CertificateException. The factory passed in is only kept in socketFactory.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check here is handed to the platform's default X509 trust manager, and
 * any failure there propagates as CertificateException.
 */
final class PlatformTrustManager
    implements X509TrustManager
{

    /**
     * Keeps the socket factory that created this manager; no check here reads it.
     */
    PlatformTrustManager(SSLSocketFactoryExtend factory)
    {
        socketFactory = factory;
    }

    // Certificate checks go to the platform's default trust manager.
    private static X509TrustManager defaultTrustManager() throws CertificateException
    {
        try
        {
            // A new factory is built on every check, so nothing is cached between calls.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509 manager the factory returns is used, and any later ones are skipped.
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                    return (X509TrustManager) manager;
            }
        }
        catch (GeneralSecurityException exception)
        {
            throw new CertificateException(exception);
        }
        // If no X509 trust manager is found, this throws, so a check can never pass by falling
        // through.
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Throws CertificateException when the default manager rejects the chain; a normal return
     * means the chain is trusted.
     */
    public final void checkClientTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    public final void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    public final X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }

    final SSLSocketFactoryExtend socketFactory;
}
