/*
 * Sends GCM messages through Launch.deliver and checks, via Launch.describe, the single
 * notification that is left: its id, texts, picture, and the screen and url a tap opens. A message
 * is fields joined by ",,", led by a kind such as "ads updates", "story updates" or "BIGPIC". The
 * picture kind fetches its image from a local HTTP server started in the test.
 */
package com.priretra.hiphop.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.priretra.hiphop.Launch;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@After
	public void wakeLockIsReleased() {
		// Each test must end with the wake lock from GcmBroadcastReceiver released, including
		// tests where nothing is posted.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	private String posted() {
		StatusBarNotification[] posted = manager.getActiveNotifications();
		// Exactly one active notification is required; none or extra ones fail here.
		assertEquals(1, posted.length);
		return Launch.describe(app, posted[0]);
	}

	@Test
	public void adsUpdateOpensTheLinkInWebview() {
		Launch.deliver(app, "ads updates,,T,,L,,http://example.com/a", null);
		assertEquals("9002: T / L, tap opens .Webview url=http://example.com/a", posted());
		// A picture notification that follows leaves this tap's url as it was.
		Launch.deliver(app, "BIGPIC,,T,,A,,http://example.com/v,,http://127.0.0.1:1/pic.png", null);
		// Removing the picture notification leaves only the ads one for posted() to recheck.
		manager.cancel(GCMNotificationIntentService.notifyID3);
		assertEquals("9002: T / L, tap opens .Webview url=http://example.com/a", posted());
	}

	@Test
	public void storyUpdateOpensTheStart() {
		Launch.deliver(app, "story updates,,T,,L", null);
		assertEquals("9002: T / L, tap opens .SplashActivity url=null", posted());
	}

	@Test
	public void bigPictureShowsTheFetchedImageAndKeepsItForTheNext() throws Exception {
		byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
		// Port 0 lets the system choose a free port, which is read back below to build the image
		// url.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Sending the exact body length lets the client read the whole image before the
			// exchange closes.
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
		});
		server.start();
		try {
			String imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
			Launch.deliver(app, "BIGPIC,,T,,A,,http://example.com/v,," + imageUrl, null);
			assertEquals("9003: T / A, picture 48x48, tap opens .Webview url=http://example.com/v", posted());
			// Asserted: a later message without an image url still shows the picture fetched
			// before, and one without a video url taps through with url null.
			Launch.deliver(app, "BIGPIC,,T2,,A2,,http://example.com/w", null);
			assertEquals("9003: T2 / A2, picture 48x48, tap opens .Webview url=http://example.com/w", posted());
			Launch.deliver(app, "BIGPIC,,T3,,A3", null);
			assertEquals("9003: T3 / A3, picture 48x48, tap opens .Webview url=null", posted());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void sendErrorsAndUnmarkedMessagesPostNothing() {
		// A send-error delivery and a message of no known kind must both post nothing.
		Launch.deliver(app, "hello", GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR);
		Launch.deliver(app, "hello", null);
		assertEquals(0, manager.getActiveNotifications().length);
	}
}
