package com.priretra.hiphop;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The playlist: one entry per .mp3 file in the app's music folder, in name order, with the
 * file's name less ".mp3" as "songTitle".
 */
public class SongsManager {

	private final File musicDir;

	public SongsManager(Context context) {
		musicDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
	}

	/**
	 * A missing or empty music folder gives an empty list.
	 */
	public ArrayList<HashMap<String, String>> getPlayList() {
		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
		File[] files = musicDir == null ? null : musicDir.listFiles();
		if (files == null) {
			return songsList;
		}
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			if (file.isFile() && name.toLowerCase(Locale.ROOT).endsWith(".mp3")) {
				HashMap<String, String> song = new HashMap<String, String>();
				song.put("songTitle", name.substring(0, name.length() - 4));
				songsList.add(song);
			}
		}
		return songsList;
	}
}
