package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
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
        assertEquals(0, LimitBuy.CheckBuyLimit("c1", "6"));
        CountDownLatch called = new CountDownLatch(1);
        HashMap[] info = {new HashMap()};
        LimitBuy.GetLimitBuyInfo(result -> {
            info[0] = result;
            called.countDown();
        });
        assertTrue(called.await(30, TimeUnit.SECONDS));
        assertNull(info[0]);
    }
}
