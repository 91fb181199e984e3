package com.control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ViewUtil;
import com.database.SmartHomeDefined;
import com.ndk.manage.NetManage;
import com.tech.struct.StructDocument;
import com.tech.xml.XmlDevice;
import com.util.UiUtil;
import com.zhcabnet.MaBaseActivity;
import com.zhcabnet.R;

import java.util.HashMap;

/**
 * Base of the device screens: TITLE as the title, a back button and a column of controls that
 * send CtrlDev to the device (IR_NUMBER when given, else DEVICE_NUMBER). Its own controls are open
 * and close; a screen with other controls overrides initControls.
 */
public class MaDevBaseActivity extends MaBaseActivity {
	protected int m_s32DevNo;
	protected LinearLayout m_layoutControl;
	private HashMap<String, String> mMapLabel = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dev_base);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("TITLE"));
		ViewUtil.setViewListener(this, R.id.btn_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mIsActivityFinished = true;
				finish();
				overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			}
		});
		m_s32DevNo = getIntent().getIntExtra("IR_NUMBER", getIntent().getIntExtra("DEVICE_NUMBER", -1));
		m_layoutControl = (LinearLayout) findViewById(R.id.layout_control);
		initControls();
	}

	protected void initControls() {
		addCtrlButton(R.string.all_open, SmartHomeDefined.ZB_OPEN);
		addCtrlButton(R.string.all_close, SmartHomeDefined.ZB_CLOSE);
	}

	/** Adds a button with the word that sends the control code. */
	protected void addCtrlButton(int s32TextId, final int s32Ctrl) {
		Button button = new Button(this);
		button.setText(s32TextId);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reqCtrlDev(s32Ctrl, 0);
			}
		});
		m_layoutControl.addView(button);
	}

	/** Sends the fields as AreaControlFragment.reqCtrlDev builds them. */
	protected void reqCtrlDev(int s32Ctrl, int s32Index) {
		mMapLabel.clear();
		mMapLabel.put("Index", "S32,0,2147483648|" + s32Index);
		mMapLabel.put("DevNo", "S32," + m_s32DevNo + "," + m_s32DevNo + "|" + m_s32DevNo);
		mMapLabel.put("Ctrl", "S32,0,2147483648|" + s32Ctrl);
		NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "CtrlDev", mMapLabel, getResources().getStringArray(R.array.SmartDeviceCtrlLabel));
	}

	private Handler m_Handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (mIsActivityFinished) {
				return false;
			}
			switch (msg.what) {
			case 41222:
				StructDocument stDocument = (StructDocument) msg.obj;
				if ("CtrlDev".equals(stDocument.getLabel())) {
					// Err "00" is success; anything else, a missing Err too, is a failure.
					String strErr = XmlDevice.getLabelResult(XmlDevice.parseThird(stDocument.getDocument()).get("Err"));
					UiUtil.showToastTips("00".equals(strErr) ? R.string.all_ctrl_success : R.string.all_ctrl_fail);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});
}
