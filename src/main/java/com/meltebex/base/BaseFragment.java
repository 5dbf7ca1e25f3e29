/*
 * Base support Fragment offering a database helper that is created once and reused, and a builder
 * for image display options.
 */
package com.meltebex.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.meltebex.utils.dao.DataBaseHelper;

public class BaseFragment extends Fragment{
		private DataBaseHelper dataBaseHelper;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}
		/**
		 * The helper is built from the host activity on first use and reused afterwards;
		 * getActivity() returns null while the fragment is not attached, so the first call must
		 * come after attach.
		 */
		public DataBaseHelper getDataBaseHelper(){
			if(dataBaseHelper==null){
				dataBaseHelper=new DataBaseHelper(this.getActivity());
			}
			return dataBaseHelper;
		}
		/**
		 * One drawable, rid, is shown while loading, for an empty URI and on failure. Images are
		 * cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4, with no
		 * alpha. Each call builds a new options object.
		 */
		public DisplayImageOptions getOption(int rid){
	    	return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
	    	.showImageOnFail(rid).showImageForEmptyUri(rid).showImageOnLoading(rid).bitmapConfig(Bitmap.Config.RGB_565).build();  
		}
}
