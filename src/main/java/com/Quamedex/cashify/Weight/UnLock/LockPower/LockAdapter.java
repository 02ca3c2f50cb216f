/*
 * Binds an array of LockBean states to six grid tiles, picking each tile's label, icon and text
 * color from parallel open/closed arrays indexed by position. getView builds a tile from scratch
 * on each call. UpdateItem replaces one bean and repaints the matching GridView child in place.
 * Tile 2 always shows the used-memory label from utils.neicunNum instead of an open/closed label.
 * Tile 3 switches its label and icon but leaves the text color alone.
 */
package com.Quamedex.cashify.Weight.UnLock.LockPower;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quamedex.cashify.R;

public class LockAdapter extends BaseAdapter {
	public Activity context;
	public LockBean[] lockBeenList;
	public String[] nameopen;
	public String[] nameclose;
	public int bitopen[];
	public int bitclose[];
	public String[] names;
	public int colorPress;
	public int colorNomal;
	/**
	 * Supplies the memory label for tile 2, both here in the constructor and on every bind.
	 */
	utils powerUtils;
	public GridView gridView;

	public LockAdapter(Activity context, LockBean[] lockBeenList, GridView gridView) {
		powerUtils = new utils(context);
		this.context = context;
		this.lockBeenList = lockBeenList;
		this.gridView = gridView;

		// Each array is indexed by tile position; entry 2 is a memory label taken once here, while
		// getView and UpdateItem read a fresh value instead.
		nameopen  = new String[]{
				context.getString(R.string.voice_open),
				context.getString(R.string.wifi_open),
				powerUtils.neicunNum(),
				context.getString(R.string.camera),
				context.getString(R.string.blue_open),
				context.getString(R.string.light_open)};
		nameclose  = new String[]{
				context.getString(R.string.voice_closed),
				context.getString(R.string.wifi_closed),
				powerUtils.neicunNum(),
				context.getString(R.string.camera),
				context.getString(R.string.blue_closed),
				context.getString(R.string.light_closed)};

		bitopen = new int[]{
				R.mipmap.sound_press,
				R.mipmap.wifi_press,
				R.mipmap.mon_nomal,
				R.mipmap.crame_nomal,
				R.mipmap.blue_press,
				R.mipmap.shoudian_press
		};
		bitclose = new int[]{
				R.mipmap.sound_nomal,
				R.mipmap.wifi_nomal,
				R.mipmap.mon_nomal,
				R.mipmap.crame_nomal,
				R.mipmap.blue_nomal,
				R.mipmap.shoudian_nomal
		};

		colorPress = context.getResources().getColor(R.color.colorPrimary);
		colorNomal = context.getResources().getColor(R.color.white);
	}

	@Override
	public int getCount() {
		// Fixed at six to match the label and icon arrays, so lockBeenList needs at least six
		// entries.
		return 6;
	}

	@Override
	public Object getItem(int i) {
		return lockBeenList[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		LayoutInflater inflater = context.getLayoutInflater();
		// The recycled view passed in is not reused; each call inflates a new tile.
		view = inflater.inflate(R.layout.item_lock_power,null);
		ImageView iv_icon = view.findViewById(R.id.iv_icon);
		TextView name = view.findViewById(R.id.tv_desc);
		LockBean lockBean =  lockBeenList[i];
		// Tile 2 ignores its bean's state and always uses the closed icon; tile 3 keeps the text
		// color set in the layout.
		if(i == 2){
			name.setText(powerUtils.neicunNum());
			iv_icon.setBackgroundResource(bitclose[i]);
		}else if(i== 3){
			if( lockBean.LockState ==  lockBean.FLAG_open){
				name.setText(nameopen[i]);
				iv_icon.setBackgroundResource(bitopen[i]);
			}else {
				name.setText(nameclose[i]);
				iv_icon.setBackgroundResource(bitclose[i]);
			}
		}
		else {
			if( lockBean.LockState ==  lockBean.FLAG_open){
				name.setText(nameopen[i]);
				name.setTextColor(colorPress);
				iv_icon.setBackgroundResource(bitopen[i]);
			}else {
				name.setTextColor(colorNomal);
				name.setText(nameclose[i]);
				iv_icon.setBackgroundResource(bitclose[i]);
			}
		}
		return view;
	}

	public void UpdateItem(LockBean lockBean){

		// Finds the slot whose bean has the same index field; the last match wins, and with no
		// match Upid keeps its previous value, which starts at 0.
		for (int i = 0;i<lockBeenList.length;i++){
			if (lockBeenList[i].index == lockBean.index){
				Upid = i;
			}
		}
		lockBeenList[Upid] = lockBean;
		if (gridView != null) {
			// getChildAt counts the grid's current child views, so this reaches the right tile
			// only when those children start at position 0.
			View view = gridView.getChildAt(Upid);
			TextView txt = view.findViewById(R.id.tv_desc);
			ImageView imageView = view.findViewById(R.id.iv_icon);
			if(Upid == 2){
				txt.setText(powerUtils.neicunNum());
			}else if(Upid==3){
				if( lockBean.LockState ==  lockBean.FLAG_open){
					txt.setText(nameopen[Upid]);
					imageView.setBackgroundResource(bitopen[Upid]);
				}else {
					txt.setText(nameclose[Upid]);
					imageView.setBackgroundResource(bitclose[Upid]);
				}
			}else {
				if( lockBean.LockState ==  lockBean.FLAG_open){
					txt.setText(nameopen[Upid]);
					txt.setTextColor(colorPress);
					imageView.setBackgroundResource(bitopen[Upid]);
				}else {
					txt.setTextColor(colorNomal);
					txt.setText(nameclose[Upid]);
					imageView.setBackgroundResource(bitclose[Upid]);
				}
			}
		}

	}

	/**
	 * Position of the tile that UpdateItem last replaced; it is kept between calls.
	 */
	public int Upid;
}
