package com.priretra.hiphop.gcm;

/**
 * Interface For All userdefined Constants using in Application 
 */
public interface ApplicationConstants {        
    /**
     * This is Google Project Number
     */
    public static final String GOOGLE_PROJ_ID = "YOUR_GOOGLE_PROJECT_NUMBER";
    
    /**
     * This is Application server Path where GCM Id will be stored.
     */
    public static final String APP_SERVER_URL = 
    		"http://push-server.example/2017/allmix/gcm/register.php";
    
    /**
     * message key whose values received via broadcast receiver
     */
    public static final String MSG_KEY = "price";
}
