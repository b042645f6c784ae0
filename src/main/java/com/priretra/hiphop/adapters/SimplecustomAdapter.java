/*
 * Supplies a list view with one row per playlist entry, showing each entry's songTitle value. The
 * constructor loads the playlist once from SongsManager and copies its entries into songsListData,
 * which getCount and getView read by position. getView inflates playlist_item only when the list
 * passes no recycled row. It keeps the title view in a ViewHolderItem stored as the row's tag, so
 * recycled rows skip the view lookup.
 */
package com.priretra.hiphop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priretra.hiphop.R;
import com.priretra.hiphop.SongsManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SimplecustomAdapter extends BaseAdapter {

	
	
	/**
	 * Rows the adapter shows; getCount returns its size and getView indexes it by position.
	 */
	ArrayList<HashMap<String, String>> songsListData = new ArrayList<HashMap<String, String>>();
	 public ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	 
	  
		   Context context;
	
	HashMap<String, String> songdetail = new HashMap<String, String>();

	
	
	
	 public SimplecustomAdapter(Context con) { 
		 
		 
		  songsList = new SongsManager(con).getPlayList();
		  context=con;
		 
		  // Copies entry references one by one, so songsListData keeps the entries present at
		  // construction even if songsList is reassigned later.
		  for(int i=0;i<songsList.size();i++){
			  
			  songsListData.add(songsList.get(i));
			  
			  
		  }
		  
		  
		 
	    }	 
	
	
	

	@Override
	public int getCount() {
		return songsListData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Holds the map for the row being bound in a shared field that each call overwrites.
		songdetail = songsListData.get(position);
	
		 ViewHolderItem viewHolder = null;
			if (convertView == null) {

				convertView = LayoutInflater.from(context)
						.inflate(
								R.layout.playlist_item,
								parent, false);

				viewHolder = new ViewHolderItem();

				viewHolder.songname = convertView
						.findViewById(R.id.songTitle);

			
				
				
				// Storing the holder on the row lets the else branch reuse it when the list hands
				// this view back for another position.
				convertView.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolderItem) convertView.getTag();

			}
		
			viewHolder.songname.setText(songdetail.get("songTitle"));
		
			
			
	
		
		return convertView;
	}
	
	
	static class ViewHolderItem {

		LinearLayout pageLayout;
		ImageView volumeiconright;
		ImageView delete;
		TextView albumname;
		TextView index;
		TextView songname;
		

	}

	
	

}
