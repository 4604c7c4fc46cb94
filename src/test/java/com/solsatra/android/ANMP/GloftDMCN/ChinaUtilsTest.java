package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChinaUtilsTest {
	@Test
	public void retrieveIrisAssetUrlRunsItsThreeRequestsAndMayStartAgainAfterAFailure() throws Exception {
		Robolectric.buildActivity(ChinaActivity.class).create();
		// the asset host: https, which this test does not serve, so each connection is closed at once
		ServerSocket assets = new ServerSocket(0);
		// Counted on the acceptor thread; the main loop reads it to know the first retrieval has
		// reached the asset host.
		AtomicInteger assetHits = new AtomicInteger();
		Thread acceptor = new Thread(() -> {
			try {
				while (true) {
					Socket s = assets.accept();
					assetHits.incrementAndGet();
					s.close();
				}
			} catch (Exception e) {
				// closed by the test
			}
		});
		acceptor.start();
		List<String> paths = Collections.synchronizedList(new ArrayList<String>());
		// Bound to the fixed port 20001, the same port the config reply's pandora URL names.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 20001), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().toString();
			paths.add(path);
			// Config paths get a JSON body naming the pandora base URL; any other path, here the
			// locate request, gets host:port pointing at the socket that drops connections.
			byte[] body = (path.startsWith("/config/") ? "{\"pandora\":\"http://config.example:20001/pandora\"}"
					: "config.example:" + assets.getLocalPort()).getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			ChinaUtils.retrieveIrisAssetUrl("dc1", "bk", "7");
			// Polls for up to 30 s until three paths arrive, idling the main looper each round;
			// once the asset host has been hit, it asks again for dc2 on every round, and the
			// assertion then allows only one dc2 config request.
			for (long end = System.currentTimeMillis() + 30000; paths.size() < 3 && System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
				if (assetHits.get() > 0) {
					ChinaUtils.retrieveIrisAssetUrl("dc2", "bk", "8");
				}
			}
		} finally {
			server.stop(0);
			assets.close();
		}
		assertEquals(Arrays.asList("/config/bk/datacenters/dc1/urls", "/pandora/locate?service=asset",
				"/config/bk/datacenters/dc2/urls"), paths);
		assertTrue(assetHits.get() > 0);
	}
}
