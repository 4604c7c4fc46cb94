/*
 * Supplies an Apache HttpClient whose https connections come from a TLS context built around
 * PlatformTrustManager and are checked with the browser-compatible host name rule. The constructor
 * is private, so getNewHttpClient is the only way in. It creates the factory over an empty key
 * store, registers it for port 443 beside a plain factory for port 80, and shares both through a
 * thread-safe connection manager. If any step throws, a plain DefaultHttpClient is returned
 * instead.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class SSLSocketFactoryExtend extends SSLSocketFactory {

    /**
     * This field is set after the superclass constructor returns and before the constructor body
     * runs, so the init call finds it ready. getInstance can throw NoSuchAlgorithmException, which
     * the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    private SSLSocketFactoryExtend(KeyStore truststore)
	    throws NoSuchAlgorithmException, KeyManagementException,
	    KeyStoreException, UnrecoverableKeyException {
	super(truststore);

	// PlatformTrustManager hands each check to the platform's default trust manager.
	sslContext.init(null, new TrustManager[] { new PlatformTrustManager(this) }, null);
    }

    /**
     * The layered path (a tunnel through a proxy) checks the host name as the superclass does.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port,
	    boolean autoClose) throws IOException {
	SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
		autoClose);
	getHostnameVerifier().verify(host, sslSocket);
	return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
	// Returns an unconnected socket from the same TLS context; connecting it is left to the
	// caller.
	return sslContext.getSocketFactory().createSocket();
    }

    public static HttpClient getNewHttpClient() {
	try {
	    KeyStore trustStore = KeyStore.getInstance(KeyStore
		    .getDefaultType());
	    // Loading with a null stream creates an empty store, which is what the superclass
	    // constructor receives.
	    trustStore.load(null, null);

	    SSLSocketFactory sf = new SSLSocketFactoryExtend(trustStore);
	    sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

	    HttpParams params = new BasicHttpParams();
	    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	    HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

	    SchemeRegistry registry = new SchemeRegistry();
	    registry.register(new Scheme("http", PlainSocketFactory
		    .getSocketFactory(), 80));
	    registry.register(new Scheme("https", sf, 443));

	    ClientConnectionManager ccm = new ThreadSafeClientConnManager(
		    params, registry);

	    System.out.println("return DefaultHttpClient(ccm, params)");
	    return new DefaultHttpClient(ccm, params);
	} catch (Exception e) {
	    System.out.println("return DefaultHttpClient()");
	    return new DefaultHttpClient();
	}
    }
}
