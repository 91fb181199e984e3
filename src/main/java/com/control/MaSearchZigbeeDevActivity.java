/*
 * Runs a ZigBee device search for one area and lists the devices it reports. Taps on the config
 * layout switch between sending a start request and a stop request. Each DevSearch request goes
 * through NetManage with the shared mMapLabel, and mIsAdding records which request was sent last.
 * Replies come back on m_Handler. A NewDev document adds or replaces a row in mListData, which the
 * adapter shows, and a DevSearch document reports whether the request worked. The back button and
 * the back key both send a stop request before leaving.
 */
package com.control;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.AdapterAddSmartDevice;
import com.android.ViewUtil;
import com.ndk.manage.NetManage;
import com.tech.struct.StructDocument;
import com.tech.struct.StructSmartDevice;
import com.tech.xml.XmlDevice;
import com.util.UiUtil;
import com.view.RadiationView;
import com.zhcabnet.MaBaseActivity;
import com.zhcabnet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MaSearchZigbeeDevActivity extends MaBaseActivity
{
	private final String TAG = "smart_" + getClass().getSimpleName();
	
	private ListView m_listView;
	private int mAreaNum;
	private List<StructSmartDevice> mListData;
	private AdapterAddSmartDevice mAdapter;
	/**
	 * True while a search is running on screen. It decides whether the next tap sends START or
	 * STOP, and the reply handler reads it after the tap has flipped it.
	 */
	private boolean mIsAdding = false;
	/**
	 * Set in onDestroy so that network replies arriving afterwards are dropped instead of touching
	 * views.
	 */
	private boolean mIsDestroy = false;
	private Animation mScanAnim;						// 扫描动画
	private View mStartConfingAnimView;					// 开始配置动画View
	/**
	 * One map serves every DevSearch request. AreaNo and WlType are set once in onCreate, and each
	 * request only overwrites the Status entry.
	 */
	protected HashMap<String, String> mMapLabel;
	private String [] mDevSearchLabel;
	private TimerTask m_task;
	private Timer m_timer;
	private RadiationView rv = null;
	private Button mBtnOperate;
	private TextView mTvStart;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate()");
		
		setContentView(R.layout.activity_dev_add_zigbee);

		m_listView = (ListView)findViewById(R.id.lv_setting_system);
		
// 返回按钮
		ViewUtil.setViewListener(this, R.id.btn_back, m_clickListener);

// 设添加备列表相关数据
		mListData = new ArrayList<StructSmartDevice>();
		mAdapter = new AdapterAddSmartDevice(this, mListData, null, R.array.DeviceIcon);
		mAdapter.setIsAddedMode();
		mAdapter.setIsDisplayName();
		m_listView.setAdapter(mAdapter);
		
// 获取传递进来的房间号
		Intent i = getIntent();
		// A missing AREA_NUM extra yields -1 and closes the screen. finish() does not return, so
		// the rest of onCreate still runs.
		mAreaNum = i.getIntExtra("AREA_NUM", -1);
		if (mAreaNum == -1)
			this.finish();
		
// 开始添加按钮
		ViewUtil.setViewListener(this, R.id.layout_config, m_clickListener);
		
		// rv stays null until this call, and both the click listener and the reply handler call
		// methods on it.
		loadAnim();
		
		mTvStart = (TextView)findViewById(R.id.tv_start);
		
// 设置搜索业务
		mIsAdding = false;
		mMapLabel = new HashMap<String, String>();
		mMapLabel.put("AreaNo", "S32,0,0|" + mAreaNum);
		mMapLabel.put("WlType", "TYP,ZIGBEE|1");
		
		mDevSearchLabel = getResources().getStringArray(R.array.DevSearchLabel);
	}
	
	/**
	 * Merges one reported device into the list by device number. A match is replaced in place;
	 * otherwise the device is appended. For example, with rows numbered 3 and 5, a report for 5
	 * keeps two rows and updates the second, while a report for 7 adds a third row. The adapter is
	 * refreshed in both cases.
	 */
	private void updateDevDataList(StructSmartDevice stDevInfo) 
	{
		if (mListData != null) 
		{
			boolean isAdd = true;
			for (int i = 0; i < mListData.size(); i++) {
				StructSmartDevice stDev = mListData.get(i);
				if (stDev.getDevNum() == stDevInfo.getDevNum()) {
					mListData.set(i, stDevInfo);
					isAdd = false;
					break;
				}
			}
			if (isAdd)
				mListData.add(stDevInfo);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() 
	{
		mIsDestroy = true;
		super.onDestroy();
	}
	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		super.onKeyDown(keyCode, event);
		// Only the first press is handled, so holding the key does not send repeated stop
		// requests. False is returned either way.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {			
			exitMode();
		}
		return false;
	}
	
	private void exitMode() {
		if (mMapLabel != null) {
			mMapLabel.put("Status", "TYP,STOP|1");
			NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "DevSearch", mMapLabel, mDevSearchLabel);
			mIsAdding = false;
		}
	}
	
	View.OnClickListener m_clickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId()) {
			case R.id.btn_back: {
				exitMode();
				finish();
				overridePendingTransition(R.anim.slide_left_in,
						R.anim.slide_right_out);
				break;
			}
				case R.id.layout_config: { 
					if (mIsAdding) {
						// On the stop path the animation ends and the label goes back to the start
						// text, but the list keeps the devices already found.
						rv.stopRadiate();
						if (mMapLabel != null) {
							mMapLabel.put("Status", "TYP,STOP|1");
							NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "DevSearch", mMapLabel, mDevSearchLabel);
							mTvStart.setText(getString(R.string.all_start));
						}
					}
					else
					{
						rv.startRadiate();
						if (mMapLabel != null) {
							mMapLabel.put("Status", "TYP,START|0");
							NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "DevSearch", mMapLabel, mDevSearchLabel);
							// A new search empties the list, so only devices reported during this
							// run are shown.
							mListData.clear();
							mAdapter.notifyDataSetChanged();
							mTvStart.setText(getString(R.string.all_stop));
						}
					}
					mIsAdding = !mIsAdding;
					break;
				}
			}
		}
	};
	
	/**
	 * 网络请求消息处理
	 */
	private Handler m_Handler = new Handler(new Handler.Callback() 
	{
		@Override
		public boolean handleMessage(Message msg) 
		{
			Log.d(TAG, "m_Handler 0x" + Integer.toHexString(msg.what));
			if (mIsDestroy)
				return false;
			switch (msg.what) {
			// Only this message code is processed; any other code falls through to return false.
			case 41222: {
				StructDocument stDocument = (StructDocument) msg.obj;
				if (stDocument.getLabel() != null) {
					if (stDocument.getLabel().equals("NewDev")) {
						HashMap<String, String> hmData = XmlDevice.parseThird(stDocument.getDocument());

						if (hmData != null) {
							StructSmartDevice stDevInfo = new StructSmartDevice();
							if (hmData.containsKey("DevType")) {
								int s32DevType;
								try {
									s32DevType = Integer.parseInt(XmlDevice.getLabelResult(hmData.get("DevType")));
								} catch (NumberFormatException e) {
									// An unparseable DevType or DevNo breaks out of the switch, so
									// that device is dropped and the list is not updated.
									break;
								}
								stDevInfo.setS32DevType(s32DevType);
							}
							if (hmData.containsKey("DevNo")) {
								int devNum;
								try {
									devNum = Integer.parseInt(XmlDevice.getLabelResult(hmData.get("DevNo")));
								} catch (NumberFormatException e) {
									break;
								}
								stDevInfo.setDevNum(devNum);
							}
							if (hmData.containsKey("Name")) {
								stDevInfo.setStrDefName(XmlDevice.getLabelResult(hmData.get("Name")));
							}
							// Name is optional, and a document without DevType or DevNo keys is
							// still merged with those fields left unset.
							updateDevDataList(stDevInfo);
						}
					} else if (stDocument.getLabel().equals("DevSearch")) {
						HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
						// Only Err "00" counts as success. Because mIsAdding was already flipped,
						// the tip shows for a start reply but not for a stop reply. Any other or
						// missing Err shows a failure and ends the search on screen, so the next
						// tap starts again.
						if (XmlDevice.getLabelResult(mapLabel.get("Err")) != null &&
							XmlDevice.getLabelResult(mapLabel.get("Err")).equals("00")) {
							if (mIsAdding) {
								UiUtil.showToastTips(R.string.tips_start_zigbee_config);
							}
						}
						else {
							UiUtil.showToastTips(R.string.all_ctrl_fail);
							rv.stopRadiate();
							mIsAdding = false;
							mTvStart.setText(getString(R.string.all_start));
						}
					}
				}
				break;
			}
			}
			return false;
		}
	});
	
	private void loadAnim()
	{
		rv = (RadiationView) findViewById(R.id.rv);
		rv.setMinRadius(80);
		rv.setSpeed(5);
		mScanAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_circle_anim);
	}
}
