/*
 * Stores story records and name records in two SQLite tables, storytable and enternametable,
 * inside the storydb file. Callers must call open before any insert, update or fetch, because
 * those methods use mDb, which open sets; close releases the helper. Each insert writes a title,
 * image and gif URLs, a commonid that is unique within its table, and alreadyread set to "no". The
 * update methods change alreadyread by commonid. Each fetch first trims its table to the newest
 * rows by commonid, then returns the remaining rows ordered by commonid descending.
 */
package com.priretra.hiphop.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbAdapter {

    public static final String KEY_ROWID = "_id";

    public static final String KEY_TITLE = "name";
    public static final String COMMON_ID = "commonid";
    public static final String KEY_IMAGEURL = "imageurl";
    public static final String KEY_GIFURL = "gifurl";
    public static final String KEY_READ = "alreadyread";
    
    
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Only _id and commonid have declared types; UNIQUE (commonid) makes a second insert with the
     * same commonid fail, and SQLiteDatabase.insert then returns -1 instead of throwing.
     */
    private static final String DATABASE_CREATE =
        "CREATE TABLE if not exists storytable (_id integer PRIMARY KEY autoincrement,"
                +"name,imageurl,gifurl,alreadyread,commonid integer, UNIQUE (commonid));";
    private static final String DATABASE_CREATE2 =
            "CREATE TABLE if not exists enternametable (_id integer PRIMARY KEY autoincrement,"
                    +"name,imageurl,gifurl,alreadyread,commonid integer, UNIQUE (commonid));";

    
    private static final String DATABASE_NAME = "storydb";
    private static final String SQLITE_TABLE = "storytable";
    private static final String SQLITEEN_TABLE = "enternametable";
    /**
     * Raising this number makes onUpgrade drop both tables and rebuild them empty.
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
    public DbAdapter(Context ctx) {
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
    public DbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // getWritableDatabase runs DatabaseHelper.onCreate only when storydb does not exist yet,
        // and that is the only place enternametable is created.
        mDb = mDbHelper.getWritableDatabase();
        // If DbAdapter2 created storydb first, storytable is missing until made here.
        mDb.execSQL(DATABASE_CREATE);
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }


   


    /**
     * Drops the row id that createdata returns, so callers cannot tell whether the insert failed.
     */
    public void insertstory(String Title, String imageurl, String gifurl,String commonid ) {
        createdata(Title,imageurl,gifurl,commonid);
    }

    /**
     * Returns the new row id, or -1 when the insert fails, for example on a repeated commonid.
     */
    public long createdata(String Title, String imageurl, String gifurl, String commonid) {
    	 ContentValues initialValues = new ContentValues();
    	 initialValues.put(KEY_TITLE, Title);
    	 initialValues.put(KEY_IMAGEURL, imageurl);
    	 initialValues.put(KEY_GIFURL, gifurl);
    	 initialValues.put(COMMON_ID, commonid);
    	 // Every new story starts unread; updatereaddata later changes this flag.
    	 initialValues.put(KEY_READ, "no");
    	
    	 Log.d("INSERTED","successfully");
       
        // commonid is passed as text, but the column's integer affinity stores numeric text such
        // as "42" as the integer 42, which keeps ORDER BY commonid numeric rather than
        // alphabetical.
        return mDb.insert(SQLITE_TABLE, null, initialValues);
    }
    /**
     * Sets alreadyread on the row of the given commonid. Returns the number of rows changed. A null
     * commonid returns 0 without touching the database.
     */
    public long updatereaddata(String commonid, String read) {
    	ContentValues args = new ContentValues();
        args.put(KEY_READ, read);
        if (commonid == null) {
            return 0;
        }
        // Because commonid is unique, the count returned here is 0 or 1.
        return mDb.update(SQLITE_TABLE, args, COMMON_ID+"=?",
         new String[] {commonid});
    }
    /**
     * Trims first, then queries. With 250 stories stored, the delete removes the 50 with the
     * lowest commonid, so the cursor holds the 200 highest.
     */
    public Cursor fetchAllstories() {

    	// keep only the 200 newest stories
    	String q1=" DELETE FROM storytable " +
    			"WHERE _id NOT IN ( " +
    			"SELECT " +
    			"_id FROM storytable " +
    			"ORDER BY commonid " +
    			"DESC LIMIT 200 )";
    	
    	try{
    		
    		mDb.execSQL(q1);
    		
    	}catch(SQLException e){
    		
    		// A failed trim is only logged, and the query below still runs over the untrimmed
    		// table.
    		e.printStackTrace();
    	}
        String orderBy = COMMON_ID;
        Cursor mCursor =
                mDb.query(SQLITE_TABLE, new String[] {KEY_ROWID, KEY_TITLE,
                		KEY_IMAGEURL,KEY_GIFURL,COMMON_ID,KEY_READ }, null, null,
                        null, null, orderBy+" DESC");
        if (mCursor != null) {
            // Leaves the cursor on its first row, so callers read that row before calling
            // moveToNext; on an empty table moveToFirst returns false and there is no current row.
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    
    
    			/********************************************NAME ADAPTER **********************************************************************************************************************************/    
        
        public void insertname(String Title, String imageurl, String gifurl,String commonid ) {
            // Drops the row id from createname, like insertstory.
            createname(Title,imageurl,gifurl,commonid);
        }

        /**
         * Same as createdata but writes to enternametable; commonid uniqueness is checked only
         * within this table.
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
         * Same as updatereaddata but on enternametable; a null commonid returns 0 without a query.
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
         * Like fetchAllstories but keeps 50 rows; with 60 names stored, the 10 with the lowest
         * commonid are deleted before the query.
         */
        public Cursor fetchAllname() {

        	// keep only the 50 newest names
        	String q1=" DELETE FROM enternametable " +
        			"WHERE _id NOT IN ( " +
        			"SELECT " +
        			"_id FROM enternametable " +
        			"ORDER BY commonid " +
        			"DESC LIMIT 50 )";
        	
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
        	Log.w(TAG, DATABASE_CREATE);	
            // For a new file, both tables are created here in one pass.
            db.execSQL(DATABASE_CREATE);
            
            db.execSQL(DATABASE_CREATE2);
            
           
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
        	// Drops both tables, discarding every stored row, before onCreate rebuilds them.
        	db.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);
        	db.execSQL("DROP TABLE IF EXISTS " + SQLITEEN_TABLE);
            onCreate(db);
        }
    }
}
