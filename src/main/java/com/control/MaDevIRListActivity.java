package com.control;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.database.DeviceDefined;
import com.ndk.manage.SmartDeviceManage;
import com.tech.struct.StructDevice;
import com.zhcabnet.R;

/**
 * The IR remotes by name. A remote's sub-type is the DeviceDefined type of the appliance it
 * drives: its icon shows that appliance on or off, and a tap opens the air conditioner's keys or
 * the TV keys for any other appliance.
 */
public class MaDevIRListActivity extends MaDevBaseActivity {
	@Override
	protected void initControls() {
		((TextView) findViewById(R.id.tv_title)).setText(R.string.dev_ir_list);
		for (final StructDevice stDevice : SmartDeviceManage.getSingleton().getRemoteDeviceList()) {
			View view = getLayoutInflater().inflate(R.layout.item_area_menu, m_layoutControl, false);
			Integer s32Icon = (stDevice.getStatus() == 0 ? DeviceDefined.DeviceOn : DeviceDefined.DeviceOff).get(stDevice.getSubType());
			if (s32Icon != null) {
				((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(s32Icon);
			}
			((TextView) view.findViewById(R.id.tv_name)).setText(stDevice.getName());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MaDevIRListActivity.this,
							stDevice.getSubType() == DeviceDefined.DEVICE_AIR ? MaDevRmAirConditioningAcitvity.class : MaDevRemoteTvActivity.class);
					intent.putExtra("DEVICE_NUMBER", stDevice.getDevNo());
					intent.putExtra("IR_NUMBER", stDevice.getDevNo());
					intent.putExtra("TITLE", stDevice.getName());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				}
			});
			m_layoutControl.addView(view);
		}
	}
}
