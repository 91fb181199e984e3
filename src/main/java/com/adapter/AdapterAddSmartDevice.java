/*
 * Binds a list of found devices to rows that each show an icon and a label, both picked by the
 * device's type number. The icon ids are read once, in the constructor, through
 * AdapterSmartDeviceAddType.getIconIds. Two one-way switches change the label and turn off taps,
 * and they only reach rows drawn after they are set.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.custom.CallBackListener;
import com.tech.struct.StructSmartDevice;
import com.zhcabnet.R;

import java.util.List;

/**
 * Devices found by a search, with the type's icon. A row shows the device's name in name mode and
 * its type name otherwise; outside added mode a tap hands the row to the listener.
 */
public class AdapterAddSmartDevice extends BaseAdapter {
	private final LayoutInflater m_inflater;
	private final List<StructSmartDevice> m_listDevice;
	private final CallBackListener m_listener;
	private final int[] m_iconIds;
	private final String[] m_strTypeName;
	/**
	 * Both flags start false, and only their setters touch them, so once set they stay set for the
	 * adapter's life.
	 */
	private boolean m_isAddedMode;
	private boolean m_isDisplayName;

	public AdapterAddSmartDevice(Context context, List<StructSmartDevice> listDevice, CallBackListener listener, int s32IconArrayId) {
		m_inflater = LayoutInflater.from(context);
		m_listDevice = listDevice;
		m_listener = listener;
		m_iconIds = AdapterSmartDeviceAddType.getIconIds(context, s32IconArrayId);
		m_strTypeName = context.getResources().getStringArray(R.array.DeviceText);
	}

	public void setIsAddedMode() {
		m_isAddedMode = true;
	}

	public void setIsDisplayName() {
		m_isDisplayName = true;
	}

	@Override
	public int getCount() {
		return m_listDevice.size();
	}

	@Override
	public Object getItem(int position) {
		return m_listDevice.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StructSmartDevice stDevice = m_listDevice.get(position);
		int s32Type = stDevice.getS32DevType();
		View view = m_inflater.inflate(R.layout.item_area_menu, null);
		// Types past the end of the icon array leave the layout's own image. With 5 icons, type 7
		// gets no new image, and the label then falls back to "" in type-name mode.
		if (s32Type < m_iconIds.length) {
			((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(m_iconIds[s32Type]);
		}
		((TextView) view.findViewById(R.id.tv_name)).setText(m_isDisplayName ? stDevice.getStrDefName() : s32Type < m_strTypeName.length ? m_strTypeName[s32Type] : "");
		if (!m_isAddedMode && m_listener != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hands over the row position with 0 and null. Position is final so the
					// anonymous listener can capture it.
					m_listener.onVideoCallBack(position, 0, null);
				}
			});
		}
		return view;
	}
}
