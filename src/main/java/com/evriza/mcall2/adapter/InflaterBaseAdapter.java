/*
 * Gives BaseAdapter subclasses a LayoutInflater that is built once from the constructor's context.
 * getInflaterView inflates a layout id with no parent, so the root view's XML layout parameters
 * are not applied.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class InflaterBaseAdapter extends BaseAdapter {

	private LayoutInflater inflater ;
	
	public InflaterBaseAdapter(Context ctx) {
		inflater = LayoutInflater.from(ctx);
	}
	
	public View getInflaterView(int rid){
		return inflater.inflate(rid, null);
	}
}
