/*
 * Turns incoming cloud messages into notifications. onHandleIntent reads the message type, builds
 * a text for send errors, deleted-message notices and normal messages (taking the value under
 * MSG_KEY), and passes it to sendNotification. It then releases the wake lock through
 * GcmBroadcastReceiver.completeWakefulIntent. sendNotification builds a notification on the ccccc
 * custom layout and chooses a branch from a marker in the text: "ads updates,," opens Webview,
 * "story updates,," opens SplashActivity, and "BIGPIC,," hands its fields to Direct_alb_bignoti.
 * Text with none of these markers posts nothing.
 */
package com.priretra.hiphop.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.priretra.hiphop.R;
import com.priretra.hiphop.SplashActivity;
import com.priretra.hiphop.Webview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Intent Service responsible for handling GCM messages.
 */
public class GCMNotificationIntentService extends IntentService {
	
	
	public static final int notifyID = 9001;
	public static NotificationCompat.Builder builder;
 
	static NotificationManager mNotificationManager;
	public static final int notifyID24 = 9004;
	/**
	 * The ads and story branches both post under this id, so a new notification of either kind
	 * replaces the previous one.
	 */
	public static final int notifyID2 = 9002;
	public static RemoteViews remoteViews;

	public static final int notifyID3 = 9003;
	
	/**
	 * Fallback image URL for BIGPIC. A five-part BIGPIC message overwrites it, and because the
	 * field is static, the new value carries over to later BIGPIC messages with fewer parts.
	 */
	static String sample_url = "http://images.example/applications/sample.jpg";
    
    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }
 
    @Override
    protected void onHandleIntent(Intent intent) {
    	
    	
    	
    	
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
 
        // A message with no extras posts nothing but still reaches completeWakefulIntent below.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Deleted messages on server: "+ extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Object notificationMessage = extras.get(ApplicationConstants.MSG_KEY);
                sendNotification("Message Received from Google GCM Server:\n\n"+ notificationMessage);
            }
        }
        // Runs whether or not a notification was posted, so the receiver's wake lock is released
        // after each handled intent.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
 
    private void sendNotification(String message) {
    	 mNotificationManager = (NotificationManager)
                 this.getSystemService(Context.NOTIFICATION_SERVICE);

    	 
    	 
    	String url=null;  
 	Intent resultIntent;

      remoteViews = new RemoteViews(getPackageName(), R.layout.ccccc);
    	 
    	 
    	 
    	 
    	 Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
         
         
         // setOngoing(true) keeps the notification from being swiped away, while setAutoCancel
         // removes it once it is tapped.
         builder = new NotificationCompat.Builder(this)
     		.setSmallIcon(R.drawable.ic_launcher)
     		.setLights(0xFF0000FF, 500, 500)
     		.setContentText(message)
     		.setAutoCancel(true)
     		.setVibrate(new long[] { 100, 250, 100, 250, 100, 250 })
     		.setSound(alarmSound).setOngoing(true)
     		.setContent(remoteViews);
     		
         
         if(message.contains("ads updates,,")){
        	 // The text must have at least three parts. For "ads updates,,A,,B,, u" the split
        	 // gives ["ads updates","A","B"," u"], so the rows show A and B and url becomes "u"
        	 // after trimming.
        	 String mess[]=message.split(",,");
		     remoteViews.setTextViewText(R.id.textSongName, mess[1]);
		 	remoteViews.setTextViewText(R.id.textAlbumName, mess[2]);
		 	// Without a fourth part, url stays null and the opened activity receives a null url
		 	// extra.
		 	if(mess.length>=4){ url=mess[3].trim();}
		 	 
		 	
		 	
		
		     resultIntent = new Intent(this, Webview.class);
		 resultIntent.putExtra("url",url);
		 resultIntent.putExtra("mytitle","Desi kahaniya");
		// With CLEAR_TOP and SINGLE_TOP, an instance already at the top of the stack is reused
		// instead of a new one being stacked.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes a later notification for the same activity
		// replace the extras of the earlier pending intent.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
			    this,
			    0,
			    resultIntent,
			    PendingIntent.FLAG_UPDATE_CURRENT
			);
			builder.setContentIntent(resultPendingIntent);
			mNotificationManager.notify(notifyID2, builder.build());
        	 
        	 
        	 
         } else if(message.contains("story updates,,")){
        	 String mess[]=message.split(",,");
		     remoteViews.setTextViewText(R.id.textSongName, mess[1]);
		 	remoteViews.setTextViewText(R.id.textAlbumName, mess[2]);
		 	if(mess.length>=4){ url=mess[3].trim();}
		 	 
		 	
		 	
		
		     // Same parsing as the ads branch, but a tap opens SplashActivity.
		     resultIntent = new Intent(this, SplashActivity.class);
		 resultIntent.putExtra("url",url);
		 resultIntent.putExtra("mytitle","Desi kahaniya");
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
			    this,
			    0,
			    resultIntent,
			    PendingIntent.FLAG_UPDATE_CURRENT
			);
			builder.setContentIntent(resultPendingIntent);
			mNotificationManager.notify(notifyID2, builder.build());
        	 
        	 
        	 
         }else if(message.contains("BIGPIC,,")){
        	 // Fields are title, second line, an optional video URL, and an image URL as field 4
        	 // only when there are exactly 5 parts.
        	 String mess[]=message.split(",,");
		     // For "BIGPIC,,T,,S,,v,,i" the split gives 5 parts: title T, text S, video URL v and
		     // image URL i. With 4 parts the video URL is set and the image stays sample_url.
		     String title=mess[1];
		     String text=mess[2];
		 	String videourl=mess.length>=4?mess[3]:null;
		 	
		 	if(mess.length>=4){
		 		
		 		if(mess.length==5){
		 		  String imgurl=mess[4].trim();
		 		  sample_url=imgurl;
		 			
		 		}
		 		
		 	}
		 	
		 	// This branch posts no notification itself; it passes title, text, video URL and image
		 	// URL to Direct_alb_bignoti.
		 	new Direct_alb_bignoti(this,title,text,videourl,sample_url).execute();
		
        	 
         }






    
    }
    
    
    /**
     * Formats today's date in the default locale with the pattern dd-MM-yyyy followed by one
     * space.
     */
    private static String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"dd-MM-yyyy ", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}
}
