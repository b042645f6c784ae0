package com.priretra.hiphop.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the same "storydb" file as DbAdapter, but defines only enternametable.
 */
public class DbAdapter2 {

    public static final String KEY_ROWID = "_id";

    public static final String KEY_TITLE = "name";
    public static final String COMMON_ID = "commonid";
    public static final String KEY_IMAGEURL = "imageurl";
    public static final String KEY_GIFURL = "gifurl";
    public static final String KEY_READ = "alreadyread";
    
    
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

  
    private static final String DATABASE_CREATE2 =
            "CREATE TABLE if not exists enternametable (_id integer PRIMARY KEY autoincrement,"
                    +"name,imageurl,gifurl,alreadyread,commonid integer, UNIQUE (commonid));";

    
    private static final String DATABASE_NAME = "storydb";   //do not change as storytable is in this
    private static final String SQLITEEN_TABLE = "enternametable";
    /**
     * onCreate runs only while the file does not yet exist. If this helper opens storydb first, it
     * creates only enternametable; DbAdapter.open then adds storytable.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context mCtx;

    private static final String TAG = "CountriesDbAdapter";

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx the Context within which to work
     */
    public DbAdapter2(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DbAdapter2 open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }





    
    
    
    			/********************************************NAME ADAPTER **********************************************************************************************************************************/    
        
        public void insertname(String Title, String imageurl, String gifurl,String commonid ) {
            createname(Title,imageurl,gifurl,commonid);
        }

        /**
         * New rows start with alreadyread = "no". Returns -1 if the insert fails, for example on a
         * duplicate commonid.
         */
        public long createname(String Title, String imageurl, String gifurl, String commonid) {
        	 ContentValues initialValues = new ContentValues();
        	 initialValues.put(KEY_TITLE, Title);
        	 initialValues.put(KEY_IMAGEURL, imageurl);
        	 initialValues.put(KEY_GIFURL, gifurl);
        	 initialValues.put(COMMON_ID, commonid);
        	 initialValues.put(KEY_READ, "no");
        	
        	 Log.d("INSERTED","successfully");
           
            return mDb.insert(SQLITEEN_TABLE, null, initialValues);
        }
        
        
        /**
         * Sets alreadyread on the row of the given commonid. A null commonid returns 0
         * without a query.
         */
        public long updatereaddata2(String commonid, String read) {
        	ContentValues args = new ContentValues();
            args.put(KEY_READ, read);
            if (commonid == null) {
                return 0;
            }
            return mDb.update(SQLITEEN_TABLE, args, COMMON_ID+"=?",
             new String[] {commonid});
        }
        /**
         * Keeps 200 rows, while DbAdapter.fetchAllname keeps 50 in the same table. Whichever fetch
         * runs last decides how many rows remain.
         */
        public Cursor fetchAllname() {

        	// keep only the 200 newest names
        	String q1=" DELETE FROM enternametable " +
        			"WHERE _id NOT IN ( " +
        			"SELECT " +
        			"_id FROM enternametable " +
        			"ORDER BY commonid " +
        			"DESC LIMIT 200 )";
        	
        	try{
        		
        		mDb.execSQL(q1);
        		
        	}catch(SQLException e){
        		
        		e.printStackTrace();
        	}
            String orderBy = COMMON_ID;
            Cursor mCursor =
                    mDb.query(SQLITEEN_TABLE, new String[] {KEY_ROWID, KEY_TITLE,
                    		KEY_IMAGEURL,KEY_GIFURL,COMMON_ID,KEY_READ }, null, null,
                            null, null, orderBy+" DESC");
            // The cursor is returned already on its first row. It stays unmoved when the table is
            // empty.
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
            return mCursor;
        }
     
        
        
        
        
        
        
        
        
        
    /**
     * This class helps open, create, and upgrade the database file
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	Log.w(TAG, DATABASE_CREATE2);	
            
            db.execSQL(DATABASE_CREATE2);
           
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
        
        	// Only enternametable is dropped; storytable in the same file is left as it is.
        	db.execSQL("DROP TABLE IF EXISTS " + SQLITEEN_TABLE);
            onCreate(db);
        }
    }
}
