/*
 * Shows a grid of labelled icons built from two resource arrays that are paired by index. Its
 * static getIconIds also serves the other adapters that pick icons by device type.
 */
package com.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhcabnet.R;

/** One tile per entry of a text array, with the icon of the same index in an icon array. */
public class AdapterSmartDeviceAddType extends BaseAdapter {
	private final LayoutInflater m_inflater;
	private final String[] m_strText;
	private final int[] m_iconIds;

	public AdapterSmartDeviceAddType(Context context, int s32TextArrayId, int s32IconArrayId) {
		m_inflater = LayoutInflater.from(context);
		m_strText = context.getResources().getStringArray(s32TextArrayId);
		m_iconIds = getIconIds(context, s32IconArrayId);
	}

	/**
	 * Copies each item's resource id out of a typed array, using 0 for an item that is not a
	 * resource, and recycles the array before returning the plain ids.
	 */
	static int[] getIconIds(Context context, int s32IconArrayId) {
		TypedArray ar = context.getResources().obtainTypedArray(s32IconArrayId);
		int[] iconIds = new int[ar.length()];
		for (int i = 0; i < ar.length(); i++) {
			iconIds[i] = ar.getResourceId(i, 0);
		}
		ar.recycle();
		return iconIds;
	}

	@Override
	public int getCount() {
		return m_strText.length;
	}

	@Override
	public Object getItem(int position) {
		return m_strText[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = m_inflater.inflate(R.layout.item_area, null);
		((ImageView) view.findViewById(R.id.item_icon)).setImageResource(m_iconIds[position]);
		((TextView) view.findViewById(R.id.item_name)).setText(m_strText[position]);
		return view;
	}
}
