/*
 * Runs HttpTask and the extended HTTPS client against loopback servers. Each test gets an
 * HttpServer on a free port that answers 201 with the request's path and X-Test header. The
 * failure tests use raw ServerSockets instead, which close early or cut a body off. get starts a
 * request and pumps the main looper until onResponse has filled code and body. served counts the
 * connections each test receives.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.SSLException;
import org.apache.http.Header;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.message.BasicHeader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    private HttpServer server;
    /**
     * Shared by the HttpServer and the raw socket threads, which run apart from the test thread,
     * hence atomic.
     */
    private final AtomicInteger served = new AtomicInteger();
    /**
     * JUnit builds a new instance for each test, so these start at false, 0 and null every time.
     */
    private boolean done;
    private int code;
    private String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            served.incrementAndGet();
            byte[] b = (ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("X-Test")).getBytes();
            ex.sendResponseHeaders(201, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void get(String url, Header[] headers) throws Exception {
        new HttpTask(RuntimeEnvironment.getApplication()).startGet(new HttpTaskListener() {
            @Override public void onCancelled() {}

            @Override public void onResponse(int respCode, String response) {
                code = respCode;
                body = response;
                done = true;
            }
        }, headers, url);
        // Up to 1000 rounds of 20 ms, about 20 s. Each idle delivers work the task posted to the
        // main looper, where onResponse is expected to run.
        for (int i = 0; i < 1000 && !done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done);
    }

    @Test
    public void getHandsStatusAndBodyToTheListenerAndSendsTheHeaders() throws Exception {
        get("http://localhost:" + server.getAddress().getPort() + "/a b",
                new Header[] {new BasicHeader("X-Test", "yes")});
        // The handler echoes the decoded path and the header, so the space in the URL comes back
        // as "/a b" next to "yes".
        assertEquals(201, code);
        assertEquals("/a b yes", body);
    }

    @Test
    public void aFailedTlsHandshakeIsRetriedAndReportsCodeZero() throws Exception {
        // A plain socket that accepts and closes at once makes every TLS handshake fail; a backlog
        // of 3 holds the retries.
        try (ServerSocket tls = new ServerSocket(0, 3, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    // Exactly three connections are taken, the first try and two retries, and
                    // served checks the count.
                    for (int i = 0; i < 3; i++) {
                        Socket client = tls.accept();
                        served.incrementAndGet();
                        client.close();
                    }
                } catch (IOException e) {
                }
            }).start();
            get("https://localhost:" + tls.getLocalPort() + "/", null);
        }
        // A request that never got a response is reported as code 0 with a null body.
        assertEquals(0, code);
        assertNull(body);
        assertEquals(3, served.get());
    }

    @Test
    public void aBodyThatBreaksOffIsFetchedAgain() throws Exception {
        try (ServerSocket raw = new ServerSocket(0, 3, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    for (int i = 0; i < 2; i++) {
                        try (Socket client = raw.accept()) {
                            served.incrementAndGet();
                            // A single read takes in the request head, so the reply only goes out
                            // after the request.
                            client.getInputStream().read(new byte[4096]);
                            // The first reply stops after the chunk "hello", with no end chunk.
                            // The second sends "hello", then the 6-byte chunk " world", then the 0
                            // chunk that ends the body.
                            client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                                    + "5\r\nhello" + (i == 0 ? "" : "\r\n6\r\n world\r\n0\r\n\r\n")).getBytes());
                        }
                    }
                } catch (IOException e) {
                }
            }).start();
            get("http://localhost:" + raw.getLocalPort() + "/", null);
        }
        // Only the complete second body is expected, not "hello" from the broken one added to it,
        // after two connections.
        assertEquals(200, code);
        assertEquals("hello world", body);
        assertEquals(2, served.get());
    }

    /** The https client's tunnel path (a proxy's) checks the certificate's host name too. */
    @Test
    public void theLayeredTlsSocketChecksTheHostName() throws Exception {
        HttpsServer tlsServer = LimitBuyTest.httpsServer(0);
        tlsServer.start();
        int port = tlsServer.getAddress().getPort();
        LayeredSocketFactory layered = (LayeredSocketFactory) SSLSocketFactoryExtend.getNewHttpClient()
                .getConnectionManager().getSchemeRegistry().getScheme("https").getSocketFactory();
        try {
            // createSocket layers TLS onto an already connected plain socket, and true closes that
            // socket with it. Both calls reach the same server, so localhost being refused with
            // SSLException comes from the host name check alone.
            layered.createSocket(new Socket("127.0.0.1", port), "iap.publisher.example", port, true).close();
            assertThrows(SSLException.class, () -> layered.createSocket(new Socket("127.0.0.1", port), "localhost", port, true));
        } finally {
            tlsServer.stop(0);
        }
    }
}
