package com.priretra.hiphop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the intent's "url" extra, titled with its "mytitle" extra. Without a url
 * nothing is loaded.
 */
public class Webview extends Activity {

	private WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		web = new WebView(this);
		setContentView(web);
		show(getIntent());
	}

	/**
	 * Notifications open this screen with FLAG_ACTIVITY_SINGLE_TOP, so a shown instance gets the
	 * next page here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		show(intent);
	}

	private void show(Intent intent) {
		setTitle(intent.getStringExtra("mytitle"));
		String url = intent.getStringExtra("url");
		if (url != null) {
			web.loadUrl(url);
		}
	}
}
