package com.priretra.hiphop.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.priretra.hiphop.R;
import com.priretra.hiphop.Webview;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a BIGPIC message's image, then posts it as a big-picture notification whose tap opens
 * the video url. When the image can't be fetched the notification goes without it.
 */
public class Direct_alb_bignoti extends AsyncTask<Void, Void, Bitmap> {

	private final Context context;
	private final String title;
	private final String text;
	private final String videourl;
	private final String imageurl;

	public Direct_alb_bignoti(Context context, String title, String text, String videourl, String imageurl) {
		this.context = context;
		this.title = title;
		this.text = text;
		this.videourl = videourl;
		this.imageurl = imageurl;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(imageurl).openConnection();
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap picture) {
		Intent resultIntent = new Intent(context, Webview.class);
		resultIntent.putExtra("url", videourl);
		resultIntent.putExtra("mytitle", title);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(text)
				.setAutoCancel(true)
				// A request code of its own, so this tap's url doesn't replace an "ads updates" one.
				.setContentIntent(PendingIntent.getActivity(context,
						GCMNotificationIntentService.notifyID3, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		if (picture != null) {
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(GCMNotificationIntentService.notifyID3, builder.build());
	}
}
