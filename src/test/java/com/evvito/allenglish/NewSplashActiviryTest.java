/*
 * Checks that NewSplashActiviry starts an activity carrying the url that a local server returns,
 * and starts MainActivity once that server is stopped. The server address goes through the
 * platform.url system property, so it is set before the first launch, and the second launch comes
 * after stop(0) so that its request is refused.
 */
package com.evvito.allenglish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewSplashActiviryTest {
    @Test
    public void opensThePageThatTheServerNamesOrTheMainScreenWhenItFails() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when platform.url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "{\"data\":{\"model\":1,\"url\":\"http://localhost/page\"}}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("platform.url", "http://127.0.0.1:" + server.getAddress().getPort());
        assertEquals("http://localhost/page", startSplash().getStringExtra("url"));
        server.stop(0);
        assertEquals(".controller.activities.MainActivity", startSplash().getComponent().getShortClassName());
    }

    private Intent startSplash() throws Exception {
        NewSplashActiviry splash = Robolectric.setupActivity(NewSplashActiviry.class);
        Intent started = null;
        // Polls up to 100 times at 50 ms, about 5 s in all, because the request runs on a
        // background thread and posts its callback to the main looper, which only runs when the UI
        // tasks are flushed. It returns null if nothing starts in that time.
        for (int i = 0; started == null && i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            started = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        return started;
    }
}
