/*
 * Each model builds its own HttpManager and DataBaseHelper from the given context. Concrete
 * subclasses must supply the HttpManager.OnHttpCallback methods.
 */
package com.meltebex.base;

import android.content.Context;

import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.http.HttpManager;

public abstract class BaseModel implements HttpManager.OnHttpCallback{
	protected Context context;
	protected HttpManager httpManager;
	protected DataBaseHelper dataBaseHelper;
	public BaseModel(Context context){
		this.context=context;
		httpManager=new HttpManager();
		dataBaseHelper=new DataBaseHelper(context);
	}
}
