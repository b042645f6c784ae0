package com.priretra.hiphop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priretra.hiphop.gcm.GCMNotificationIntentService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start. Robolectric is this app's host here, and this does the host's part:
 * mvn -B -q test -Dtest=Launch -Dmusic=DIR -Dpush="MESSAGE" (both optional) copies the files of DIR
 * into the music folder, starts SplashActivity and prints each row's title; with -Dpush it
 * delivers MESSAGE as GCM does and prints each notification posted. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String music = System.getProperty("music");
		if (music != null) {
			File dir = app.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
			for (File file : new File(music).listFiles()) {
				Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
			}
		}
		ListView list = (ListView) content(Robolectric.setupActivity(SplashActivity.class));
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("row " + i + ": " + text(list.getChildAt(i), R.id.songTitle));
		}
		String push = System.getProperty("push");
		if (push != null) {
			deliver(app, push, null);
			NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			for (StatusBarNotification posted : manager.getActiveNotifications()) {
				System.out.println(describe(app, posted));
			}
		}
	}

	/** The one view that a screen sets as its content. */
	static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Delivers message to GcmBroadcastReceiver as GCM does (under extra "price"), then runs the
	 * service that the receiver started and the background work that it starts.
	 */
	public static void deliver(Application app, String message, String messageType) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", message);
		app.sendOrderedBroadcast(intent.putExtra("message_type", messageType), null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(GCMNotificationIntentService.class, started).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The notification's id, its texts (the ccccc view's two, else title and text), its picture's
	 * size if any, and the screen and "url" that a tap opens.
	 */
	public static String describe(Context context, StatusBarNotification posted) {
		Notification notification = posted.getNotification();
		String texts;
		if (notification.contentView != null && notification.contentView.getLayoutId() == R.layout.ccccc) {
			View view = notification.contentView.apply(context, null);
			texts = text(view, R.id.textSongName) + " / " + text(view, R.id.textAlbumName);
		} else {
			texts = notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT);
		}
		Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
		if (picture != null) {
			texts += ", picture " + picture.getWidth() + "x" + picture.getHeight();
		}
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		return posted.getId() + ": " + texts + ", tap opens " + tap.getComponent().getShortClassName()
				+ " url=" + tap.getStringExtra("url");
	}

	static CharSequence text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText();
	}
}
