/*
 * Robolectric tests of the two screens. SplashActivity must list one row per .mp3 in the music
 * folder, titled by the name without its extension and in name order. Webview must load its url
 * extra under its title extra, and also load the url of a later intent.
 */
package com.priretra.hiphop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void startListsEachMp3InTheMusicFolderByTitle() throws Exception {
		File music = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
		// The files are created out of name order and include a non-.mp3 file, so the asserts
		// check both the sort and the filter; the files stay empty.
		for (String name : new String[] {"b side.mp3", "a side.mp3", "cover.jpg"}) {
			new File(music, name).createNewFile();
		}
		ListView list = (ListView) Launch.content(Robolectric.setupActivity(SplashActivity.class));
		assertEquals(2, list.getChildCount());
		assertEquals("a side", Launch.text(list.getChildAt(0), R.id.songTitle));
		assertEquals("b side", Launch.text(list.getChildAt(1), R.id.songTitle));
	}

	@Test
	public void webviewLoadsTheGivenUrlUnderTheGivenTitle() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webview.class)
				.putExtra("url", "http://example.com/a").putExtra("mytitle", "Title");
		ActivityController<Webview> controller = Robolectric.buildActivity(Webview.class, intent).setup();
		WebView web = (WebView) Launch.content(controller.get());
		assertEquals("http://example.com/a", shadowOf(web).getLastLoadedUrl());
		assertEquals("Title", controller.get().getTitle());
		// A tap on a later notification reaches the shown screen.
		controller.newIntent(new Intent(intent).putExtra("url", "http://example.com/b"));
		assertEquals("http://example.com/b", shadowOf(web).getLastLoadedUrl());
	}
}
