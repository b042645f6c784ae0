/*
 * Launcher screen: builds a ListView in code, gives it a SimplecustomAdapter made with this
 * activity, and sets that list as the whole content view.
 */
package com.priretra.hiphop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.priretra.hiphop.adapters.SimplecustomAdapter;

/**
 * The launcher: lists the playlist, one row per song.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new SimplecustomAdapter(this));
		setContentView(list);
	}
}
