/*
 * Tests LimitBuy's network calls against servers started inside each test. executeGet must send
 * the device id header and return both the status and the body as strings in a map, even for an
 * error status. When nothing answers, the limit checks must report failure: the buy check returns
 * 0 and the info callback gets null. When the info fetch has no callback, its result must still
 * land in the static LimitBuy.cache. SUtils gets the application as its context before every test,
 * so any code that reaches it has one.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LimitBuyTest {

    @Before
    public void setContext() {
        SUtils.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void executeGetSendsTheDeviceIdAndReturnsStatusAndBody() throws Exception {
        // Port 0 makes the OS pick a free port; the URL reads the chosen port back through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The handler echoes the header back as the body with a 403 status. One request
            // therefore shows that the header was sent and that an error status comes back with
            // its body rather than being thrown.
            byte[] b = ex.getRequestHeaders().getFirst("x-up-gl-hdidfv").getBytes();
            ex.sendResponseHeaders(403, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            HashMap result = LimitBuy.executeGet("http://localhost:" + server.getAddress().getPort() + "/limits");
            assertEquals("403", result.get("status"));
            assertEquals(Device.getHDIDFV(), result.get("result"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void limitChecksReportFailureWhenTheServerCannotBeReached() throws Exception {
        // No server is running at this point, so the check cannot reach one and must return 0.
        assertEquals(0, LimitBuy.CheckBuyLimit("c1", "6"));
        CountDownLatch called = new CountDownLatch(1);
        // The slot is seeded with a non-null map, so the null check below proves that the callback
        // ran and passed null.
        HashMap[] info = {new HashMap()};
        LimitBuy.GetLimitBuyInfo(result -> {
            info[0] = result;
            called.countDown();
        });
        // The request fails on another thread; a false await means the callback never fired within
        // 30 seconds.
        assertTrue(called.await(30, TimeUnit.SECONDS));
        assertNull(info[0]);
    }

    /** An https server on 127.0.0.1 with the key for iap.publisher.example that the JVM trusts (pom). */
    static HttpsServer httpsServer(int port) throws Exception {
        // The JVM's trust store is loaded as the server's key store, so the server presents the
        // key the client already trusts. Both the load and the key manager use the same store
        // password.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore")), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the JVM defaults; the server only
        // needs its own key.
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        return server;
    }

    /** The offline limits URL is https on port 443. */
    @Test
    public void limitInfoFetchedForTheEngineStaysInTheCache() throws Exception {
        // The fetch targets a fixed https URL on port 443, so the server must bind there; the
        // handler echoes the query string back as the body.
        HttpsServer server = httpsServer(443);
        server.createContext("/", ex -> {
            byte[] b = ex.getRequestURI().getQuery().getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            // The cache is cleared so the loop below waits for this fetch and not for a result
            // left by another test.
            LimitBuy.cache = null;
            LimitBuy.GetLimitBuyInfo(null);
            // Polls for up to 250 × 20 ms, about five seconds, because the fetch runs off the test
            // thread.
            for (int i = 0; i < 250 && LimitBuy.cache == null; i++) {
                Thread.sleep(20);
            }
            // The echoed query shows that the request carried igpcode=HA69 and that the result was
            // cached even with no callback.
            assertEquals("igpcode=HA69", LimitBuy.cache.get("result"));
        } finally {
            server.stop(0);
        }
    }
}
