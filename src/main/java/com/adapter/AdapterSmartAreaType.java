/*
 * Offers the AreaText names as tiles, leaving out the array's first entry.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhcabnet.R;

/** One tile per area type: the entries of AreaText after the first. */
public class AdapterSmartAreaType extends BaseAdapter {
	private final LayoutInflater m_inflater;
	private final String[] m_strAreaText;

	public AdapterSmartAreaType(Context context) {
		m_inflater = LayoutInflater.from(context);
		m_strAreaText = context.getResources().getStringArray(R.array.AreaText);
	}

	@Override
	public int getCount() {
		// Entry 0 is skipped, so a four-entry array gives three tiles. Position 0 shows entry 1
		// and position 2 shows entry 3.
		return m_strAreaText.length - 1;
	}

	@Override
	public Object getItem(int position) {
		return m_strAreaText[position + 1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = m_inflater.inflate(R.layout.item_area, null);
		((TextView) view.findViewById(R.id.item_name)).setText(m_strAreaText[position + 1]);
		return view;
	}
}
