/*
 * Flattens groups of devices into one row list in the constructor: a header string, then that
 * group's devices. getView tells the two row kinds apart by class. Device rows wire taps and their
 * open and close buttons to the listener, with an index that counts devices only and skips
 * headers.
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
import com.tech.struct.StructDevice;
import com.zhcabnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The area's devices grouped by type, each group under its DeviceText name. A device row calls
 * back with the device's index among all the rows' devices: 1 on long press, 2 open, 3 close and
 * 6 on tap.
 */
public class AdapterSmartDeviceClassify extends BaseAdapter {
	private final LayoutInflater m_inflater;
	private final CallBackListener m_listener;
	private final String[] m_strTypeName;
	private final int[] m_iconIds;
	/** Rows: a type name (String) or a device (StructDevice). */
	private final List<Object> m_listRow = new ArrayList<Object>();

	public AdapterSmartDeviceClassify(Context context, List<List<StructDevice>> listClassify, CallBackListener listener) {
		m_inflater = LayoutInflater.from(context);
		m_listener = listener;
		m_strTypeName = context.getResources().getStringArray(R.array.DeviceText);
		m_iconIds = AdapterSmartDeviceAddType.getIconIds(context, R.array.DeviceIcon);
		// Each group needs at least one device, because its first device's type picks the header
		// text.
		for (List<StructDevice> listType : listClassify) {
			int s32Type = listType.get(0).getType();
			// A type with no DeviceText entry gets an empty header.
			m_listRow.add(s32Type < m_strTypeName.length ? m_strTypeName[s32Type] : "");
			m_listRow.addAll(listType);
		}
	}

	/**
	 * Nothing refills the rows after this; only the constructor adds them.
	 */
	public void removeAllData() {
		m_listRow.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return m_listRow.size();
	}

	@Override
	public Object getItem(int position) {
		return m_listRow.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = m_listRow.get(position);
		if (row instanceof String) {
			View view = m_inflater.inflate(R.layout.item_simple_text, null);
			((TextView) view.findViewById(R.id.tv_name)).setText((String) row);
			return view;
		}
		StructDevice stDevice = (StructDevice) row;
		// Counts the device rows above this one. For rows [header, dev, dev, header, dev],
		// position 4 gives index 2.
		int s32Index = 0;
		for (int i = 0; i < position; i++) {
			if (m_listRow.get(i) instanceof StructDevice) {
				s32Index++;
			}
		}
		View view = m_inflater.inflate(R.layout.item_device, null);
		// A type past the icon array keeps the layout's image.
		if (stDevice.getType() < m_iconIds.length) {
			((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(m_iconIds[stDevice.getType()]);
		}
		((TextView) view.findViewById(R.id.tv_name)).setText(stDevice.getName());
		((TextView) view.findViewById(R.id.tv_status)).setText(stDevice.getStatus() == 0 ? R.string.device_status_open : R.string.device_status_close);
		setCallBack(view, s32Index, 6);
		setCallBack(view.findViewById(R.id.btn_open), s32Index, 2);
		setCallBack(view.findViewById(R.id.btn_close), s32Index, 3);
		return view;
	}

	private void setCallBack(View view, final int s32Index, final int s32Common) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_listener.onVideoCallBack(s32Index, s32Common, null);
			}
		});
		// Only the whole row (code 6) also listens for long presses. Returning true consumes the
		// press, so no tap follows it.
		if (s32Common == 6) {
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					m_listener.onVideoCallBack(s32Index, 1, null);
					return true;
				}
			});
		}
	}
}
