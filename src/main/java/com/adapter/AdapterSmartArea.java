/*
 * Shows each area's name as a tile and paints one tile, chosen by setPos, light blue.
 * getCurrentAreaNo turns that position back into the area's own number.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.struct.StructArea;
import com.zhcabnet.R;

import java.util.List;

/** One tile per area; the selected one is highlighted. */
public class AdapterSmartArea extends BaseAdapter {
	private final LayoutInflater m_inflater;
	private final List<StructArea> m_listArea;
	/**
	 * Index of the highlighted tile. It starts at 0, so the first area is marked until setPos is
	 * called.
	 */
	private int m_s32Pos;

	public AdapterSmartArea(Context context, List<StructArea> listArea) {
		m_inflater = LayoutInflater.from(context);
		m_listArea = listArea;
	}

	/**
	 * Only stores the position and does not redraw, so the list shows the new highlight only when
	 * it next draws its rows.
	 */
	public void setPos(int s32Pos) {
		m_s32Pos = s32Pos;
	}

	/** The number of the selected area, -1 when there is no area at that position. */
	public int getCurrentAreaNo() {
		// Example: with three areas, position 2 gives the third area's number and position 3 gives
		// -1.
		return m_s32Pos < m_listArea.size() ? m_listArea.get(m_s32Pos).getAreaNo() : -1;
	}

	@Override
	public int getCount() {
		return m_listArea.size();
	}

	@Override
	public Object getItem(int position) {
		return m_listArea.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = m_inflater.inflate(R.layout.item_area, null);
		((TextView) view.findViewById(R.id.item_name)).setText(m_listArea.get(position).getName());
		view.setBackgroundColor(position == m_s32Pos ? 0xFFBBDEFB : Color.TRANSPARENT);
		return view;
	}
}
