/*
 * Shows the areas of a smart-home controller as a horizontally scrolling grid and the devices of
 * the selected area as a list, and sends add, edit, delete and control requests through
 * NetManage.ReqSimpleSet. Each request passes m_Handler, whose callback picks its action by the
 * reply document's label and refreshes the grid or list, often by asking for AreaList or DevList
 * again. The popups are built once in onCreateView, and the menu, grid, popup list and device
 * adapter callbacks lead to CreatDialog, reqCtrlDev or an activity launch. The shared state is the
 * selected area position, the long-pressed index with its kind, and a wireless ID passed from a
 * pairing reply to the add-device dialog.
 */
package com.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.adapter.AdapterControlDevice;
import com.adapter.AdapterSmartArea;
import com.adapter.AdapterSmartAreaType;
import com.adapter.AdapterSmartDeviceAddType;
import com.adapter.AdapterSmartDeviceClassify;
import com.android.MaCustomDialog.Builder;
import com.database.SmartHomeDefined;
import com.ndk.manage.NetManage;
import com.ndk.manage.SmartDeviceManage;
import com.network.CmsDevOnlineInfo;
import com.network.MaSingleton;
import com.tech.custom.CallBackListener;
import com.tech.custom.PopupView;
import com.tech.custom.PopupView.onStatusListener;
import com.tech.struct.StructDevice;
import com.tech.struct.StructDocument;
import com.tech.util.ViewUtil;
import com.tech.xml.XmlDevice;
import com.util.DensityUtil;
import com.util.UiUtil;
import com.zhcabnet.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaControlFragment extends Fragment {

	/**
	 * Log tag built from the runtime class name, so a subclass logs under its own name.
	 */
	private final String TAG = "smart_" + getClass().getSimpleName();

	private ListView mListViewDevice;

	/**
	 * The four label arrays here are loaded from resources in onCreateView and passed as the last
	 * argument of ReqSimpleSet for the matching request.
	 */
	private String[] mAddAreaLabel;// 添加区域Label
	private String[] mDevSearchLabel;// 设备搜索Label
	private String[] mAddDeviceLabel;// 添加设备Label
	private String[] mCtrlSendLabel;// 发送控制Label
	/**
	 * Loaded in onActivityCreated, not onCreateView, together with mEditDevArrayLabel and
	 * m_CmsDevOnlineInfo.
	 */
	private String[] mEditAreaArrayLabel;

	private String[] mEditDevArrayLabel;

	/**
	 * Read in onActivityCreated; m_itemListenerAddType checks it before any add, edit or delete,
	 * so those actions depend on onActivityCreated having run first.
	 */
	private CmsDevOnlineInfo m_CmsDevOnlineInfo;

	/**
	 * Display names indexed by device type; controlSingleDevice uses it only when the type is
	 * below its length.
	 */
	private String[] strDeviceTypeName;

	/** 区域Grid适配器 **/
	private AdapterSmartArea m_adapterSmartArea;
	/** 所有设备列表适配器 **/
	private AdapterSmartDeviceClassify m_adapterSmartDevice;

	/** 下拉菜单控件 **/
	private PopupWindow m_popupMenu;
	/** 下拉菜单Listview控件 **/
	private ListView m_lvMenu;

	/** 添加区域列表控件 **/
	private GridView m_gvAddList;
	/** 添加设备类型控件 **/
	private GridView m_gvAddTypeList;
	/** 添加区域控件 **/
	private PopupWindow m_popupAddZone;
	/** 添加设备类型控件 **/
	private PopupWindow m_popupAddDeviceType;

	/** 遮罩层控件 **/
	private View m_viewMask;
	/** PopupWindow view控件 **/
	private LinearLayout m_layoutPopup;
	/** 区域Grid控件 **/
	private GridView m_gvArea;

	/** 长按设备PopupView控件 **/
	private PopupView mPopupView;
	/** 长按设备PopupListView列表 **/
	private ListView mPopupListView;

	/**
	 * Holds the labels for EditDev and EditArea; created in onActivityCreated, while mEditMapLabel
	 * exists from construction. Both maps are cleared and refilled for each request, so a map
	 * holds only the most recent request's labels.
	 */
	private HashMap<String, String> mEditDevMapLabel;
	private HashMap<String, String> mEditMapLabel = new HashMap<String, String>();

	/**
	 * Set by processIncodeOperation from a pairing reply; dialogAddDevice puts it in the address
	 * field, locks that field and resets this to null, so only the next add-device dialog gets it.
	 */
	private String m_strWlId;// 无线ID
	/**
	 * Device type value sent as DevType by the add-device dialog; dialogAddDevice sets it every
	 * time it builds the dialog.
	 */
	private String mstrTypeSend;// 保存无线设备类型发送值

	/** 菜单编辑按钮 **/
	private View mEditButton;
	private ArrayList<AdapterControlDevice> mAreaListAdapter = null;

	/**
	 * Dialog kinds picked by CreatDialog; any other value makes CreatDialog return without showing
	 * a dialog.
	 */
	private final int DIALOG_ADD_AREA = 0;
	private final int DIALOG_DEL_AREA = 1;
	private final int DIALOG_ADD_DEVICE = 2;
	private final int DIALOG_DEL_DEVICE = 3;
	private final int DIALOG_EDIT_DEVICE = 4;
	private final int DIALOG_EDIT_AREA = 6;

	/**
	 * Request codes for startActivityForResult; onActivityResult treats both the same way.
	 */
	private final int ACTIVITY_SEARCH_WIFI_DEV = 3;
	private final int ACTIVITY_ADD_ZIGBEE_DEV = 4;

	/**
	 * Last dialog shown by CreatDialog, kept so the auto-code button of the add-device dialog can
	 * close it.
	 */
	private Dialog m_dialog = null;

	/** 区域项目宽度(dp) **/
	private final int AREA_ITEM_WIDTH = 80;

	/** 当前点击区域的位置 **/
	private int m_s32AreaPos = 0;

	/** 操作选择对象：设备 */
	private final int SELECT_OPERATE_DEVICE = 0;
	/** 操作选择对象：区域 */
	private final int SELECT_OPERATE_AREA = 1;

	/** 弹出框列表项点击监听 **/
	OnItemClickListener m_itemListenerAddType = new OnItemClickListener() {
		// One listener serves three views, told apart by parent id: the add-area grid, the
		// long-press popup list (items edit, delete, cancel) and the add-device grid. When the
		// controller is not online every tap only shows a toast and returns, so the popup is not
		// even dismissed.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int s32Position, long id) {
			if (m_CmsDevOnlineInfo.getIsOnline() != 1) {
				UiUtil.showToastTips(com.zhcabnet.R.string.all_offline);
				return;
			}

			switch (parent.getId()) {
			case com.zhcabnet.R.id.gv_addAreaTable:
				CreatDialog(DIALOG_ADD_AREA, s32Position);
				break;
			case com.zhcabnet.R.id.lv_list:
				mPopupView.dismiss();
				// Position 0 is edit and 1 is delete; mSeletOperation, set by the long-press that
				// opened the popup, decides whether the stored area or device index is used.
				// Position 2, cancel, only dismisses the popup.
				if (s32Position == 0) {
					if (mSeletOperation == SELECT_OPERATE_AREA) {
						CreatDialog(DIALOG_EDIT_AREA, mSelectAreaIndex);
					} else if (mSeletOperation == SELECT_OPERATE_DEVICE) {
						CreatDialog(DIALOG_EDIT_DEVICE, mSelectDeviceIndex);
					}
				} else if (s32Position == 1) {
					if (mSeletOperation == SELECT_OPERATE_AREA) {
						CreatDialog(DIALOG_DEL_AREA, mSelectAreaIndex);
					} else if (mSeletOperation == SELECT_OPERATE_DEVICE) {
						CreatDialog(DIALOG_DEL_DEVICE, mSelectDeviceIndex);
					}

				}
				break;
			case com.zhcabnet.R.id.gv_addDeviceTable:
				// 添加设备列表
				int s32AreaNo = m_adapterSmartArea.getCurrentAreaNo();
				switch (s32Position) {
				case 0:// 添加Zigbee设备
					Intent intentConfigZigbee = new Intent(getActivity(), MaSearchZigbeeDevActivity.class);
					intentConfigZigbee.putExtra("AREA_NUM", s32AreaNo);
					startActivityForResult(intentConfigZigbee, ACTIVITY_ADD_ZIGBEE_DEV);

					break;
				case 1:
					// 进入搜索WIFI设备
					Intent intentSearch = new Intent(getActivity(), MaSearchWifiDevActivity.class);
					intentSearch.putExtra("AREA_NUM", s32AreaNo);
					startActivityForResult(intentSearch, ACTIVITY_SEARCH_WIFI_DEV);
					break;
				case 2:
					// Manual entry: position 0 here is a dummy, and the null type makes
					// dialogAddDevice use its switch default.
					CreatDialog(DIALOG_ADD_DEVICE, 0);
					break;
				default:
					break;
				}
				// Runs for every grid position, so the add-device popup closes whether an activity
				// starts, a dialog opens or nothing happens.
				m_popupAddDeviceType.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/** 下拉按钮Listener **/
	View.OnClickListener m_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case com.zhcabnet.R.id.area_frame_title:
			case com.zhcabnet.R.id.area_frame_menu_btn:
				if (getActivity() != null) {
					((MaMainSlideMenuActivity) getActivity()).showLeft();
				}
				break;
			case com.zhcabnet.R.id.area_frame_menu_edit_btn:
				m_popupMenu.showAsDropDown(mEditButton, 0, 0);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives taps from the device list adapter: s32Index is a position in the current area's
	 * device list and s32Common names the action. Codes 1, 2, 3 and 6 are handled here; any other
	 * code is sent unchanged as the control value of a CtrlDev request.
	 */
	CallBackListener m_adapterSmartListener = new CallBackListener() {
		@Override
		public void onVideoCallBack(int s32Index, int s32Common, String strCmd) {
			int s32AreaNo = m_adapterSmartArea.getCurrentAreaNo();
			// The device is looked up before the switch, so every code, including the long-press,
			// needs s32Index inside the current area's list.
			StructDevice stDevice = SmartDeviceManage.getSingleton().getDeviceList(s32AreaNo).get(s32Index);
			switch (s32Common) {
			case 1:// 显示长按操作框
				if (mPopupView.isShow()) {
					mPopupView.dismiss();
				} else {
					mPopupView.show();
				}
				// Stored after toggling the popup, so a following tap on edit or delete acts on
				// this device.
				mSelectDeviceIndex = s32Index;
				mSeletOperation = SELECT_OPERATE_DEVICE;
				break;
			case 2:// 打开
				reqCtrlDev(stDevice.getDevNo(), SmartHomeDefined.ZB_OPEN, 0);
				break;
			case 3:// 关闭
				reqCtrlDev(stDevice.getDevNo(), SmartHomeDefined.ZB_CLOSE, 0);
				break;
			case 6:// 进入设备控制页面
				controlSingleDevice(stDevice.getDevNo(), stDevice.getType(), stDevice.getSubType());
				break;
			default:
				reqCtrlDev(stDevice.getDevNo(), s32Common, 0);
				break;
			}
		}
	};

	/**
	 * 长按设备PopupView的操作方式
	 */
	private int mSeletOperation;

	/**
	 * 长按区域的下标值
	 */
	private int mSelectAreaIndex;

	/**
	 * 长按的列表上的第几个进行编辑
	 */
	private int mSelectDeviceIndex;

	public AreaControlFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the fragment layout's root layout parameters are not
		// applied from a container.
		View mView = inflater.inflate(R.layout.fragment_control_area, null);
		ViewUtil.setViewListener(mView, R.id.area_frame_title, m_listener);
		ViewUtil.setViewListener(mView, R.id.area_frame_menu_btn, m_listener);
		mEditButton = ViewUtil.setViewListener(mView, R.id.area_frame_menu_edit_btn, m_listener);
		mListViewDevice = (ListView) mView.findViewById(R.id.area_frame_listView);
		/** 区域Grid控件 **/
		m_gvArea = (GridView) mView.findViewById(com.zhcabnet.R.id.gv_area);
		/** 遮罩层控件 **/
		m_viewMask = mView.findViewById(com.zhcabnet.R.id.view_mask);
		/** PopupView 框架 */
		m_layoutPopup = (LinearLayout) mView.findViewById(R.id.layout_popup);
		// The long-press PopupView lives inside layout_popup of this fragment rather than in a
		// window; m_viewMask is shown and hidden with it by the status listener set in
		// initPopupOperateView.
		mPopupView = new PopupView(getActivity(), com.zhcabnet.R.layout.popup_listview);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopupView.setLayoutParams(layoutParams);
		m_layoutPopup.addView(mPopupView);
		// The mask gets the shared click listener, but its id has no case in m_listener, so a tap
		// on it is consumed without closing the popup.
		ViewUtil.setViewListener(mView, com.zhcabnet.R.id.view_mask, m_listener);
		mCtrlSendLabel = this.getResources().getStringArray(com.zhcabnet.R.array.SmartDeviceCtrlLabel);
		mAddAreaLabel = this.getResources().getStringArray(com.zhcabnet.R.array.AddAreaLabel);
		mDevSearchLabel = this.getResources().getStringArray(com.zhcabnet.R.array.DevSearchLabel);
		mAddDeviceLabel = this.getResources().getStringArray(com.zhcabnet.R.array.AddDevLabel);

		strDeviceTypeName = this.getResources().getStringArray(com.zhcabnet.R.array.DeviceText);

		// Order matters: initPopupOperateView needs mPopupView from above, and the popups must
		// exist before any grid or menu tap can open them. The area grid gets no adapter here;
		// that happens in updateData.
		initPopupMenuWindow();
		InitPopupAddDeviceTypeWindow();
		initPopupOperateView();
		initAreaView();
		InitPopupAddAreaWindow();
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here rather than at construction, so edit requests built before
		// onActivityCreated would find this map null and send nothing.
		mEditDevMapLabel = new HashMap<String, String>();
		mEditDevArrayLabel = this.getResources().getStringArray(com.zhcabnet.R.array.SmartDeviceEditLabel);
		mEditAreaArrayLabel = this.getResources().getStringArray(com.zhcabnet.R.array.SmartDeviceEditAreaLabel);
		m_CmsDevOnlineInfo = MaSingleton.getSingleton().getCmsDevOnlineInfo();
		Log.d(TAG, "onActivityCreated");
	}

	/**
	 * Entry point for refreshes: rebuilds the area grid from SmartDeviceManage and then the device
	 * list of the highlighted area. m_Handler calls it on AreaList and AddArea replies.
	 */
	public void updateData() {
		UpdataAreaAdapter();
		showListView();
	}

	/**
	 * 更新列表适配器
	 */
	private void updataDeviceAdapter() {
		// Does nothing until UpdataAreaAdapter has created the area adapter.
		if (m_adapterSmartArea != null) {
			Log.d(TAG, "UpdataDeviceAdapter() = " + m_adapterSmartArea.getCurrentAreaNo());
			// 区域NO
			int s32AreaNo = m_adapterSmartArea.getCurrentAreaNo();
			// A negative area number means no area is selected; then the old list is only emptied,
			// keeping the same adapter.
			if (s32AreaNo >= 0) {
				// A new adapter is built on each call from the current area's devices after
				// classifyDeviceByType has regrouped them.
				m_adapterSmartDevice = new AdapterSmartDeviceClassify(getActivity(), SmartDeviceManage.getSingleton()
						.classifyDeviceByType(SmartDeviceManage.getSingleton().getDeviceList(s32AreaNo)), m_adapterSmartListener);
				mListViewDevice.setAdapter(m_adapterSmartDevice);
			} else {
				if (m_adapterSmartDevice != null) {
					m_adapterSmartDevice.removeAllData();
				}
			}
		}

	}

	private void InitPopupAddAreaWindow() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.popup_add_area, null);
		m_gvAddList = (GridView) view.findViewById(R.id.gv_addAreaTable);
		m_gvAddList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		AdapterSmartAreaType adapter = new AdapterSmartAreaType(getActivity());
		m_gvAddList.setAdapter(adapter);
		m_gvAddList.setOnItemClickListener(m_itemListenerAddType);
		/** 添加区域弹出框 **/
		m_popupAddZone = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		m_popupAddZone.setAnimationStyle(android.R.style.Animation_InputMethod);
		// A background drawable lets the focusable popup be dismissed by a touch outside or by the
		// back key, as PopupWindow needs one for that on older platform versions.
		m_popupAddZone.setBackgroundDrawable(new BitmapDrawable());
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

		// Fixed to half the screen height, e.g. a 1920-pixel-tall display gives a 960-pixel popup.
		m_popupAddZone.setHeight((int) (d.getHeight() * 0.5));
	}

	/**
	 * 长按区域或设备出现PopuiVew里的操作类型的ListView
	 */
	private void initPopupOperateView() {
		// The popup list items are edit, delete and cancel in that order, which is the order
		// m_itemListenerAddType relies on for positions 0 and 1.
		mPopupListView = (ListView) mPopupView.getView().findViewById(R.id.lv_list);
		List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", getString(com.zhcabnet.R.string.all_edit));
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("name", getString(com.zhcabnet.R.string.all_del));
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("name", getString(com.zhcabnet.R.string.all_cancel));
		listData.add(map);
		SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), listData, R.layout.item_simple_text, new String[] { "name" },
				new int[] { R.id.tv_name });
		mPopupListView.setAdapter(simpleAdapter);
		mPopupListView.setOnItemClickListener(m_itemListenerAddType);
		// Keeps the mask in step with the popup, so the mask is visible exactly while the popup is
		// open.
		mPopupView.setOnStatusListener(new onStatusListener() {

			@Override
			public void onShow() {
				m_viewMask.setVisibility(View.VISIBLE);
			}

			@Override
			public void onDismiss() {
				m_viewMask.setVisibility(View.GONE);
			}
		});
	}

	private void InitPopupAddDeviceTypeWindow() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.popup_add_device, null);
		m_gvAddTypeList = (GridView) view.findViewById(R.id.gv_addDeviceTable);
		m_gvAddTypeList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The grid positions 0, 1 and 2 handled in m_itemListenerAddType (Zigbee search, WiFi
		// search, manual entry) follow the order of the DeviceTypeText and DeviceTypeIcon arrays.
		AdapterSmartDeviceAddType adapter = new AdapterSmartDeviceAddType(getActivity(), R.array.DeviceTypeText, R.array.DeviceTypeIcon);
		m_gvAddTypeList.setAdapter(adapter);
		m_gvAddTypeList.setOnItemClickListener(m_itemListenerAddType);
		/** 添加设备弹出框 **/
		m_popupAddDeviceType = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		m_popupAddDeviceType.setAnimationStyle(android.R.style.Animation_InputMethod);
		m_popupAddDeviceType.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 添加的PopupWindow
	 */
	private void initPopupMenuWindow() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.popup_edit_area, null);
		m_lvMenu = (ListView) view.findViewById(R.id.popup_edit_area_listview);
		// Items come from the ControlAreaMenu array; the click handler below treats positions 0, 1
		// and 2 as add area, add device and the infrared remote list.
		SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), getPopupWindowData(), R.layout.item_popup_control_area_menu, new String[] { "text" },
				new int[] { R.id.tv_name });
		m_lvMenu.setAdapter(simpleAdapter);
		m_lvMenu.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu closes before any action, so a toast shown for a refused action appears
				// with the menu already gone.
				m_popupMenu.dismiss();
				switch (position) {
				case 0:
					m_popupAddZone.showAtLocation(m_layoutPopup, Gravity.BOTTOM, 0, 0);
					break;
				case 1:
					// Adding a device needs at least one area, since the new device is placed in
					// the selected area.
					if (m_adapterSmartArea.getCount() > 0) {
						m_popupAddDeviceType.showAtLocation(m_layoutPopup, Gravity.BOTTOM, 0, 0);
					} else {
						UiUtil.showToastTips(com.zhcabnet.R.string.area_add_please);
					}
					break;
				case 2:
					// The remote list activity opens only when SmartDeviceManage has at least one
					// remote device; otherwise a toast asks to add a device first.
					if(SmartDeviceManage.getSingleton().getRemoteDeviceList() != null &&  SmartDeviceManage.getSingleton().getRemoteDeviceList().size() > 0){
						Intent intentTo = new Intent();
						intentTo.setClass(getActivity(), MaDevIRListActivity.class); 
						startActivity(intentTo);
						break;
					}
					else {
						UiUtil.showToastTips(com.zhcabnet.R.string.device_add_please);
					}
					break;
				default:
					break;
				}
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The menu is a third of the screen width, e.g. 360 pixels on a 1080-pixel-wide display.
		int s32Width = width / 3;

		m_popupMenu = new PopupWindow(view, s32Width, LayoutParams.WRAP_CONTENT);
		m_popupMenu.setFocusable(true);
		// Measures the content with no constraints before update(), so the popup knows its wrapped
		// height before the first showAsDropDown.
		m_popupMenu.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		m_popupMenu.update();
		m_popupMenu.setOutsideTouchable(true);
		m_popupMenu.setBackgroundDrawable(getResources().getDrawable(com.zhcabnet.R.drawable.list_blockbg_normal_selectlist));
	}

	private List<Map<String, String>> getPopupWindowData() {
		String[] strArray = getActivity().getResources().getStringArray(com.zhcabnet.R.array.ControlAreaMenu);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// This first map is replaced on the first loop pass and never added; each label gets its
		// own map under the "text" key read by the adapter.
		Map<String, String> map = new HashMap<String, String>();

		for (int i = 0; i < strArray.length; i++) {
			map = new HashMap<String, String>();
			map.put("text", strArray[i]);
			list.add(map);
		}
		return list;
	}

	private void initAreaView() {
		m_gvArea.setSelector(new ColorDrawable(Color.TRANSPARENT));
		m_gvArea.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap records the position, redraws the grid so the highlight moves, then
				// rebuilds the device list for the new area.
				m_s32AreaPos = position;
				m_adapterSmartArea.setPos(m_s32AreaPos);
				m_adapterSmartArea.notifyDataSetChanged();
				showListView();
			}
		});
		m_gvArea.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long-press toggles the popup: a second long-press while it is open closes it,
				// and the index below is still recorded.
				if (mPopupView.isShow()) {
					mPopupView.dismiss();
				} else {
					mPopupView.show();
				}
				mSelectAreaIndex = position;
				mSeletOperation = SELECT_OPERATE_AREA;
				// Returning true consumes the long-press, so the short-tap listener does not also
				// fire.
				return true;
			}
		});
	}

	/**
	 * 添加区域的弹出框
	 * @param s32Position
	 */
	private void dialogAddArea(Builder builder, LayoutInflater factory, final int s32Position) {
		final View view = factory.inflate(R.layout.dialog_area, null);
		builder.setTitle(com.zhcabnet.R.string.all_input);
		final EditText editArea = (EditText) view.findViewById(R.id.edt_areaName);
		String[] strAreaText = getResources().getStringArray(com.zhcabnet.R.array.AreaText);
		// Area types are offset by one from the grid position: position 0 fills the name with
		// AreaText[1] and sends Type with value 1, position 2 uses AreaText[3] and value 3.
		editArea.setText(strAreaText[s32Position + 1]);
		builder.setView(view);
		builder.setPositiveButton(com.zhcabnet.R.string.all_decided, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				// The add-area popup closes on confirm, even when the name is empty and no request
				// is sent.
				m_popupAddZone.dismiss();
				String strAreaName = editArea.getText().toString().trim();
				// An empty name after trimming sends nothing and only writes a log line.
				if (!strAreaName.equals("")) {
					if (mEditMapLabel != null) {
						mEditMapLabel.clear();
						// Type
						mEditMapLabel.put("Type", "S32,0,255|" + (s32Position + 1));
						// AreaName
						mEditMapLabel.put("Name", "STR," + strAreaName.getBytes().length + "|" + strAreaName);
						// VideoCh
						mEditMapLabel.put("VideoCh", "S32,0,255|" + 0);

						NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "AddArea", mEditMapLabel, mAddAreaLabel);
					}
				} else {
					Log.d(TAG, "Please input name");
				}
			}
		});
		builder.setNegativeButton(com.zhcabnet.R.string.all_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 更新区域列表
	 */
	private void UpdataAreaAdapter() {
		// A new adapter over the manager's current area list replaces the old one on each refresh.
		m_adapterSmartArea = new AdapterSmartArea(getActivity(), SmartDeviceManage.getSingleton().getAreaList());
		m_adapterSmartArea.setPos(m_s32AreaPos);
		m_gvArea.setAdapter(m_adapterSmartArea);
		// Called after setAdapter because it sizes the grid from the new adapter's count.
		SetAreaWidth();
	}

	/**
	 * 设置区域横向滚动
	 */
	private void SetAreaWidth() {
		// The grid is made as wide as all items in one row, so it scrolls sideways instead of
		// wrapping: with 5 areas and 80 dp at density 2, that is 160 pixels per column and 800
		// pixels in all.
		int nWidth = DensityUtil.dip2px(getActivity(), AREA_ITEM_WIDTH);
		LayoutParams params = new LayoutParams(m_adapterSmartArea.getCount() * nWidth, LayoutParams.WRAP_CONTENT);
		m_gvArea.setLayoutParams(params);
		m_gvArea.setColumnWidth(nWidth);
		m_gvArea.setStretchMode(GridView.NO_STRETCH);
		m_gvArea.setNumColumns(m_adapterSmartArea.getCount());
	}

	/**
	 * Shorthand for dialogs that need no preset type value.
	 */
	public void CreatDialog(int s32DialogType, int s32Position) {
		CreatDialog(s32DialogType, s32Position, null);
	}

	public void CreatDialog(int s32DialogType, int s32Position, String strVal) {
		// A fresh builder per call; each dialog method only fills it in, and this method creates
		// and shows the dialog at the end.
		Builder builder = new Builder(getActivity());
		LayoutInflater factory = LayoutInflater.from(getActivity());
		switch (s32DialogType) {
		case DIALOG_ADD_AREA:
			dialogAddArea(builder, factory, s32Position);
			break;
		case DIALOG_DEL_AREA:
			// Positions past the end of the area list show no dialog; edit-area has no such check
			// and relies on the long-pressed index being valid.
			if (s32Position >= SmartDeviceManage.getSingleton().getAreaList().size()) {
				return;
			}
			dialogDeleteArea(builder, factory, s32Position);
			break;
		case DIALOG_ADD_DEVICE:
			dialogAddDevice(builder, factory, s32Position, strVal);
			break;
		case DIALOG_DEL_DEVICE:
			// As for areas, a position beyond the current area's devices shows no dialog.
			if (s32Position >= SmartDeviceManage.getSingleton().getDeviceList(m_adapterSmartArea.getCurrentAreaNo()).size()) {
				return;
			}
			dialogDeleteDevice(builder, factory, s32Position);
			break;
		case DIALOG_EDIT_DEVICE:
			if (s32Position >= SmartDeviceManage.getSingleton().getDeviceList(m_adapterSmartArea.getCurrentAreaNo()).size()) {
				return;
			}
			dialogEditDevice(builder, factory, s32Position);
			break;
		case DIALOG_EDIT_AREA:
			dialogEditArea(builder, factory, s32Position);
			break;
		default:
			return;
		}
		// Kept in m_dialog so other handlers can close the dialog now on screen.
		m_dialog = builder.create();
		m_dialog.show();
	}

	/**
	 * 删除设备的弹出框
	 * @param s32Position
	 */
	private void dialogDeleteDevice(Builder builder, LayoutInflater factory, final int s32Position) {
		// The message shows the name of the device to delete, read from the current area's list at
		// the moment the dialog is built.
		builder.setTitle(com.zhcabnet.R.string.all_tips);
		builder.setMessage(getString(R.string.device_del) + " " + SmartDeviceManage.getSingleton().getDeviceList(m_adapterSmartArea.getCurrentAreaNo()).get(s32Position).getName());
		// The positive button only cancels; the confirm action sits on the negative button.
		builder.setPositiveButton(com.zhcabnet.R.string.all_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		builder.setNegativeButton(com.zhcabnet.R.string.all_decided, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				if (mEditMapLabel != null) {
					mEditMapLabel.clear();
					// DevNo is read again on confirm, so if the list changed in between, the
					// device now at this position is the one deleted.
					int s32DevNo = SmartDeviceManage.getSingleton().getDeviceList(m_adapterSmartArea.getCurrentAreaNo()).get(s32Position).getDevNo();
					// DevNo
					mEditMapLabel.put("DevNo", "S32," + s32DevNo + "," + s32DevNo + "|" + s32DevNo);
					NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "DelDev", mEditMapLabel, new String[] { "DevNo" });
				}
			}
		});
	}

	/**
	 * 编辑设备名称的弹出框
	 * @param s32Position
	 */
	private void dialogEditDevice(Builder builder, LayoutInflater factory, final int s32Position) {
		// With an empty device list no content or buttons are set on the builder.
		if (SmartDeviceManage.getSingleton().getDeviceList(m_adapterSmartArea.getCurrentAreaNo()).size() > 0) {
			final View view = factory.inflate(R.layout.dialog_area, null);
			builder.setTitle(com.zhcabnet.R.string.all_edit);
			final EditText editDevice = (EditText) view.findViewById(R.id.edt_areaName);
			// 提示改为设备名称
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			tvName.setText(getString(com.zhcabnet.R.string.device_name));
			List<StructDevice> listDev = SmartDeviceManage.getSingleton().getDeviceList(m_adapterSmartArea.getCurrentAreaNo());
			// Re-checked here because the list is fetched again from the manager after
			// CreatDialog's bounds test.
			if (listDev == null || s32Position >= listDev.size()) {
				return;
			}
			editDevice.setText(listDev.get(s32Position).getName());
			builder.setTitle(com.zhcabnet.R.string.all_edit);
			builder.setView(view);
			builder.setPositiveButton(com.zhcabnet.R.string.all_decided, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// An empty name is not refused here, unlike the add dialogs; it is sent with
					// byte length 0.
					String strDeviceName = editDevice.getText().toString().trim();
					if (mEditDevMapLabel != null) {
						mEditDevMapLabel.clear();
						// DevNo
						mEditDevMapLabel.put("DevNo", "S32,0,0|" + SmartDeviceManage.getSingleton().getDeviceList(m_adapterSmartArea.getCurrentAreaNo())
								.get(s32Position).getDevNo());
						// DevName
						mEditDevMapLabel.put("Name", "STR," + (strDeviceName != null ? strDeviceName.getBytes().length : 0) + "|" + strDeviceName);
						// AreaNo
						mEditDevMapLabel.put("AreaNo", "S32,0,0|" + m_adapterSmartArea.getCurrentAreaNo());
						NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "EditDev", mEditDevMapLabel, mEditDevArrayLabel);
					}
					// The soft keyboard is hidden using the edit field's window token before the
					// dialog closes, on both confirm and cancel.
					InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm1.hideSoftInputFromWindow(editDevice.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					dialog.cancel();
				}
			});
			builder.setNegativeButton(com.zhcabnet.R.string.all_cancel, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editDevice.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			});

		}
	}

	/**
	 * 添加设备的弹出框
	 * @param type
	 * @param strType
	 */
	private void dialogAddDevice(Builder builder, LayoutInflater factory, final int type, String strType) {
		final View view = factory.inflate(R.layout.dialog_device, null);
		final EditText editDevice = (EditText) view.findViewById(R.id.edt_deviceName);
		final EditText deviceAddr = (EditText) view.findViewById(R.id.edt_deviceAddr);
		LinearLayout layoutAutoCode = (LinearLayout) view.findViewById(R.id.layout_autocode);
		// A wireless ID from a pairing reply fills the address field and makes it read-only; it is
		// then cleared so a later manual add starts with an empty field.
		if (m_strWlId != null) {
			deviceAddr.setText(m_strWlId);
			deviceAddr.setFocusable(false);
			deviceAddr.setFocusableInTouchMode(false);
			m_strWlId = null;
		}
		// 默认设备名称
		String strName = getResources().getStringArray(R.array.DeviceText)[0];
		// A null type (manual entry) falls back to the switch type; a type from a pairing reply is
		// sent as received.
		if (strType == null) {
			mstrTypeSend = "TYP,SWITCH|0";
		} else {
			mstrTypeSend = strType;
		}
		editDevice.setText(strName);

		builder.setTitle(com.zhcabnet.R.string.all_input);
		builder.setView(view);
		builder.setPositiveButton(com.zhcabnet.R.string.all_decided, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String strDeviceName = editDevice.getText().toString().trim();
				// 名称为空或者ID长度小于9，则认为输入错误
				if (!strDeviceName.equals("") && deviceAddr.getText().length() >= 9) {
					HashMap<String, String> mapLabel = new HashMap<String, String>();
					// WlType
					mapLabel.put("WlType", "TYP,ASK|0");
					// WlID
					int addrLen = 0;
					int nameLen = 0;
					try {
						// Lengths are UTF-8 byte counts, so a name with Chinese characters counts
						// 3 bytes each; if UTF-8 were unsupported both lengths would stay 0.
						addrLen = deviceAddr.getText().toString().getBytes("UTF-8").length;
						// 如果设备名称中包含中文, 则字符串长度显示是按UTF-8编码来的
						nameLen = strDeviceName.getBytes("UTF-8").length;
					} catch (UnsupportedEncodingException e) {
					}

					mapLabel.put("WlId", "STR," + addrLen + "|" + deviceAddr.getText().toString());
					// 设备类型
					mapLabel.put("DevType", mstrTypeSend);
					// DevName
					mapLabel.put("Name", "STR," + nameLen + "|" + strDeviceName);
					// AreaNo
					mapLabel.put("AreaNo", "S32,0,2147483648|" + m_adapterSmartArea.getCurrentAreaNo());
					NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "AddDev", mapLabel, mAddDeviceLabel);
				} else {
					Log.d(TAG, "Device name wrong");
				}
				// The add-device popup and the dialog close on confirm whether or not a request
				// was sent.
				m_popupAddDeviceType.dismiss();
				dialog.cancel();
			}
		});
		builder.setNegativeButton(com.zhcabnet.R.string.all_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		// Tapping auto-code closes this dialog, shows the activity's wait dialog and sends a
		// DevSearch start request for the current area. The wait dialog is closed by m_Handler on
		// any reply it handles, and a pairing reply can reopen this dialog through
		// processIncodeOperation.
		layoutAutoCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (m_dialog != null) {
					m_dialog.cancel();
				}
				if (getActivity() != null) {
					((MaMainSlideMenuActivity) getActivity()).showDialogWait();
				}
				if (mEditMapLabel != null) {
					mEditMapLabel.clear();
					// AreaNo
					mEditMapLabel.put("AreaNo", "S32,0,0|" + m_adapterSmartArea.getCurrentAreaNo());
					// WlType
					mEditMapLabel.put("WlType", "TYP,ASK|0");
					// Status
					mEditMapLabel.put("Status", "TYP,START|0");
					NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "DevSearch", mEditMapLabel, mDevSearchLabel);
				}
			}
		});
	}

	/**
	 * 长按区域的需编辑的弹出框
	 * @param s32Position
	 */
	private void dialogEditArea(Builder builder, LayoutInflater factory, final int s32Position) {
		final View view = factory.inflate(R.layout.dialog_area, null);
		builder.setTitle(com.zhcabnet.R.string.all_edit);
		final EditText editArea = (EditText) view.findViewById(R.id.edt_areaName);
		// Prefills the current name; the index must be valid in the area list, since CreatDialog
		// does not check it for this dialog.
		editArea.setText(SmartDeviceManage.getSingleton().getAreaList().get(s32Position).getName());
		builder.setView(view);
		builder.setPositiveButton(com.zhcabnet.R.string.all_decided, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String strAreaName = editArea.getText().toString().trim();
				if (mEditDevMapLabel != null) {
					mEditDevMapLabel.clear();
					// AreaNo
					mEditDevMapLabel.put("AreaNo", "S32,0,0|" + SmartDeviceManage.getSingleton().getAreaList().get(s32Position).getAreaNo());
					// areaType
					mEditDevMapLabel.put("Type", "S32,0,0|" + SmartDeviceManage.getSingleton().getAreaList().get(s32Position).getType());
					// AreaName
					mEditDevMapLabel.put("Name", "STR," + (strAreaName != null ? strAreaName.getBytes().length : 0) + "|" + strAreaName);
					// VideoCh
					mEditDevMapLabel.put("VideoCh", "S32,0,0|" + SmartDeviceManage.getSingleton().getAreaList().get(s32Position).getVideoCh());
					NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "EditArea", mEditDevMapLabel, mEditAreaArrayLabel);
				}
				InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(editArea.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				dialog.cancel();
			}
		});
		builder.setNegativeButton(com.zhcabnet.R.string.all_cancel, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(editArea.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}

	/**
	 * 删除区域的弹出框
	 * @param s32Position
	 */
	private void dialogDeleteArea(Builder builder, LayoutInflater factory, final int s32Position) {
		builder.setTitle(com.zhcabnet.R.string.all_tips);
		// Same button swap as the device delete dialog: positive cancels, negative confirms.
		builder.setMessage(getString(R.string.area_delete) + " " + SmartDeviceManage.getSingleton().getAreaList().get(s32Position).getName());
		builder.setPositiveButton(com.zhcabnet.R.string.all_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		builder.setNegativeButton(com.zhcabnet.R.string.all_decided, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Checked again on confirm because the area list may have shrunk while the dialog
				// was open.
				if (s32Position >= SmartDeviceManage.getSingleton().getAreaList().size()) {
					return;
				}
				if (mEditMapLabel != null) {
					mEditMapLabel.clear();
					// areaNo
					mEditMapLabel.put("AreaNo", "S32,0,65535|" + SmartDeviceManage.getSingleton().getAreaList().get(s32Position).getAreaNo());
					NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "DelArea", mEditMapLabel, new String[] { "AreaNo" });
				}
			}
		});
	}

	/**
	 * Receives the reply documents for every request sent from this fragment. Only message code
	 * 41222 is handled; any other is logged as an error.
	 */
	private Handler m_Handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Log.d(TAG, "m_Handler 0x" + Integer.toHexString(msg.what));
			switch (msg.what) {
			case 41222:// 正确
				// The activity's wait dialog is closed for every handled reply, not only for
				// pairing replies.
				if (getActivity() != null) {
					((MaMainSlideMenuActivity) getActivity()).dismissDialogWait();
				}
				StructDocument stDocument = (StructDocument) msg.obj;
				if (stDocument.getLabel() != null) {
					Log.d(TAG, "stDocument.getLabel() = " + stDocument.getLabel());
					// Replies are matched by label: list and add replies redraw from
					// SmartDeviceManage, while delete and edit replies send AreaList or DevList
					// requests, whose replies then trigger the redraw.
					if (stDocument.getLabel().equals("AreaList")) {// 区域列表
						updateData();
					} else if (stDocument.getLabel().equals("AddArea")) {// 添加区域
						updateData();
					} else if (stDocument.getLabel().equals("DevList")) {// 设备列表
						showListView();
					} else if (stDocument.getLabel().equals("AddDev")) {// 添加设备
						HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
						// Err counts as success only when its value is "00"; anything else,
						// including a missing Err, shows the failure toast, and the list is
						// redrawn either way.
						if (XmlDevice.getLabelResult(mapLabel.get("Err")) != null && XmlDevice.getLabelResult(mapLabel.get("Err")).equals("00")) {
							UiUtil.showToastTips(com.zhcabnet.R.string.all_ctrl_success);
						} else {
							UiUtil.showToastTips(com.zhcabnet.R.string.all_ctrl_fail);
						}
						showListView();
					} else if (stDocument.getLabel().equals("DelArea")) {// 删除区域
						reqAreaList();
						reqDeviceList();
					} else if (stDocument.getLabel().equals("DelDev") || stDocument.getLabel().equals("EditDev")) {// 删除或编辑设备
						HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
						if (XmlDevice.getLabelResult(mapLabel.get("Err")) != null && XmlDevice.getLabelResult(mapLabel.get("Err")).equals("00")) {
							reqDeviceList();
						}
					} else if (stDocument.getLabel().equals("CtrlDev")) {// 控制设备
						HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
						processCtrlOperation(mapLabel);
					} else if (stDocument.getLabel().equals("InCode")) {// 对码
						HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
						processIncodeOperation(mapLabel);
					} else if (stDocument.getLabel().equals("NewDev")) {// 新设备通知
						HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
						processIncodeOperation(mapLabel);
					} else if (stDocument.getLabel().equals("EditArea")) {// 编辑区域
						reqAreaList();
					} else if (stDocument.getLabel().equals("EditDev")) {//编辑设备名
						reqDeviceList();
					}
				}
				break;
			default:
				Log.e(TAG, "CMD = " + msg.what);
				break;
			}
			// Returning false lets the Handler also run its own handleMessage, which does nothing
			// here as no subclass is used.
			return false;
		}
	});

	/**
	 * Kept as a separate step so handlers can refresh only the device list without rebuilding the
	 * area grid.
	 */
	private void showListView() {
		updataDeviceAdapter();
	}

	@Override
	public void onActivityResult(int nRequestCode, int nResultCode, Intent intent) {
		super.onActivityResult(nRequestCode, nResultCode, intent);
		switch (nRequestCode) {
		case ACTIVITY_SEARCH_WIFI_DEV:
		// After either device search activity returns, whatever its result, the host activity is
		// asked to reload the whole device list.
		case ACTIVITY_ADD_ZIGBEE_DEV:// 返回后强制刷新设备列表
			if (getActivity() != null) {
				((MaMainSlideMenuActivity) getActivity()).reqAllDevList();
			}
			break;
		// For request codes 101 and 102 the area grid and device list are refreshed only when the
		// result is RESULT_OK.
		case 101:
			if (nResultCode == Activity.RESULT_OK) {
				updateData();
			}
			break;
		case 102:
			if (nResultCode == Activity.RESULT_OK) {
				updateData();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Sends one control command; callers pass 0 for nIndex. For device 5 and control 2 the map
	 * holds "S32,5,5|5" for DevNo and "S32,0,2147483648|2" for Ctrl.
	 */
	public void reqCtrlDev(int s32DevNo, int s32Ctrl, int nIndex) {
		if (mEditMapLabel != null) {
			mEditMapLabel.clear();
			// Index
			mEditMapLabel.put("Index", "S32,0,2147483648|" + nIndex);
			// DevNo
			mEditMapLabel.put("DevNo", "S32," + s32DevNo + "," + s32DevNo + "|" + s32DevNo);
			// Ctrl
			mEditMapLabel.put("Ctrl", "S32,0,2147483648|" + s32Ctrl);
			NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "CtrlDev", mEditMapLabel, mCtrlSendLabel);
		}
	}

	/**
	 * 请求区域列表
	 */

	public void reqAreaList() {
		// Both list requests send an empty label map with "ListN" as the label array; the replies
		// reach m_Handler as AreaList or DevList.
		if (mEditMapLabel != null) {
			mEditMapLabel.clear();
			NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "AreaList", mEditMapLabel, new String[] { "ListN" });
		}
	}

	/**
	 * 请求设备列表
	 */
	public void reqDeviceList() {
		if (mEditMapLabel != null) {
			mEditMapLabel.clear();
			NetManage.getSingleton().ReqSimpleSet(m_Handler, "Home", "DevList", mEditMapLabel, new String[] { "ListN" });
		}
	}

	private void processIncodeOperation(HashMap<String, String> mapLabel) {
		if (getActivity() != null) {
			((MaMainSlideMenuActivity) getActivity()).dismissDialogWait();
		}
		// Acts only on a reply whose Err value is "00"; a DevType value that does not parse as an
		// integer ends the method without a dialog.
		if (XmlDevice.getLabelResult(mapLabel.get("Err")) != null && XmlDevice.getLabelResult(mapLabel.get("Err")).equals("00")) {
			// 设备类型
			int s32DevType = -1;
			if (mapLabel.containsKey("DevType")) {
				try {
					s32DevType = Integer.parseInt(XmlDevice.getLabelResult(mapLabel.get("DevType")));
				} catch (NumberFormatException e) {
					return;
				}
			}
			String strDevTypeXmlVal = mapLabel.get("DevType");
			// The wireless ID is stored even when DevType is missing; then no dialog opens, but
			// the ID stays and fills the next add-device dialog.
			if (mapLabel.containsKey("WlId") && XmlDevice.getLabelResult(mapLabel.get("WlId")) != null) {
				m_strWlId = XmlDevice.getLabelResult(mapLabel.get("WlId"));
				if (s32DevType != -1) {
					// The parsed type goes in as the position argument, which dialogAddDevice
					// ignores; the raw DevType value is what it sends.
					CreatDialog(DIALOG_ADD_DEVICE, s32DevType, strDevTypeXmlVal);
				}
			}
		}
	}

	private void processCtrlOperation(HashMap<String, String> mapLabel) {
		// On success the device's stored status is updated from CtrlEn: "OPEN" gives 0 and "CLOSE"
		// gives 1, and any other value leaves the status alone.
		if (XmlDevice.getLabelResult(mapLabel.get("Err")) != null && XmlDevice.getLabelResult(mapLabel.get("Err")).equals("00")) {
			UiUtil.showToastTips(com.zhcabnet.R.string.all_ctrl_success);
			int s32DevNo = -1;
			if (mapLabel.containsKey("DevNo")) {
				try {
					s32DevNo = Integer.parseInt(XmlDevice.getLabelResult(mapLabel.get("DevNo")));
				} catch (NumberFormatException e) {
					return;
				}
			}
			if (mapLabel.containsKey("CtrlEn") && XmlDevice.getLabelResult(mapLabel.get("CtrlEn")) != null) {
				String result = XmlDevice.getLabelResult(mapLabel.get("CtrlEn"));
				int status = -1;
				if (result.equals("OPEN")) {
					status = 0;
				} else if (result.equals("CLOSE")) {
					status = 1;
				}
				if (status != -1 && s32DevNo != -1) {
					// 控制后更新状态
					List<StructDevice> listData = SmartDeviceManage.getSingleton().getDeviceList();
					for (int i = 0; i < listData.size(); i++) {
						if (s32DevNo == listData.get(i).getDevNo()) {
							listData.get(i).setStatus(status);
							break;
						}
					}
					m_adapterSmartDevice.notifyDataSetChanged();
				}

			}
		} else {
			UiUtil.showToastTips(com.zhcabnet.R.string.all_ctrl_fail);
		}
	}

	private void controlSingleDevice(int devNo, int devType, int devSubType) {
		Intent intent = new Intent();
		boolean isStartActivity = false;
		String strTypeName;
		// Type names come from DeviceText by index; a type past the end gets an empty title, e.g.
		// type 255 with a ten-entry array.
		if (devType < this.strDeviceTypeName.length) {
			strTypeName = this.strDeviceTypeName[devType];
		} else {
			strTypeName = "";
		}

		StructDevice stDev = SmartDeviceManage.getSingleton().getDeviceByNo(devNo);

		switch (devType) {
		// The three-switch screen opens only when the device reports exactly three actions;
		// otherwise nothing happens.
		case SmartHomeDefined.DEVICE_SWITCH:// 3路开关
			if (stDev.getDevStatus() != null && stDev.getDevStatus().getmActionList() != null && stDev.getDevStatus().getmActionList().size() == 3) {
				intent.setClass(getActivity(), MaDevThreeSwitchActivity.class);
				intent.putExtra("DEVICE_NUMBER", devNo);
				intent.putExtra("DEVICE_STATUS_ARRAY", processToArrayStatus(stDev));
				isStartActivity = true;
			}
			break;
		/** 智能窗帘 */
		case SmartHomeDefined.DEVICE_CURTAIN:
			intent.setClass(getActivity(), MaDevCurtainActivity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			intent.putExtra("DEVICE_STATUS_ARRAY", processToArrayStatus(stDev));
			isStartActivity = true;
			break;

		/** 温湿度 */
		case SmartHomeDefined.DEVICE_TEMP:
			// The temperature screen needs at least one reported action, while the curtain screen
			// opens even without status and may get a null array.
			if (stDev.getDevStatus() != null && stDev.getDevStatus().getmActionList() != null && stDev.getDevStatus().getmActionList().size() > 0) {
				intent.setClass(getActivity(), MaDevTempActivity.class);
				intent.putExtra("DEVICE_NUMBER", devNo);
				intent.putExtra("DEVICE_STATUS_ARRAY", processToArrayStatus(stDev));
				isStartActivity = true;
			}
			break;

		/** 可燃气站(燃气安全阀) */
		case SmartHomeDefined.DEVICE_GAS:
			intent.setClass(getActivity(), MaDevGasActivity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			isStartActivity = true;
			break;

		/** 门磁 */
		case SmartHomeDefined.DEVICE_DOOR_LOCK:
			intent.setClass(getActivity(), MaDevDoorActivity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			isStartActivity = true;
			break;

		/** 单色LED */
		case SmartHomeDefined.DEVICE_COLOR_LED:
			intent.setClass(getActivity(), MaDevLedActivity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			isStartActivity = true;
			break;

		/** 安防紧急按钮 */
		case SmartHomeDefined.DEVICE_WL_ALARM:
			intent.setClass(getActivity(), MaDevWirelessAlarmActivity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			isStartActivity = true;
			break;

		/** 调色灯 */
		case SmartHomeDefined.DEVICE_COLOR_TEMP_LED:
			intent.setClass(getActivity(), MaDevColorTempLedActivity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			isStartActivity = true;
			break;

		/** 空调控制板 */
		case 255:
			intent.setClass(getActivity(), MaDevRmAirConditioningAcitvity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			isStartActivity = true;
			break;

		// The device number is sent both as DEVICE_NUMBER and IR_NUMBER.
		case SmartHomeDefined.DEVICE_IR_REMOTE:
			intent.setClass(getActivity(), MaDevRemoteTvActivity.class);
			intent.putExtra("DEVICE_NUMBER", devNo);
			intent.putExtra("IR_NUMBER", devNo);
			isStartActivity = true;
			break;

		default:
			break;
		}

		// The title is added to every intent but only matters when an activity is started below.
		intent.putExtra("TITLE", strTypeName);

		if (isStartActivity) {
			startActivity(intent);
			// Slide transition runs right after the new activity starts, matching how the other
			// device screens open.
			getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		}
	}

	/**
	 * 将集合数据转化成数组
	 * @param stDev
	 * @return
	 */
	private int[] processToArrayStatus(StructDevice stDev) {
		// Returns null when any link in the status chain is missing, so callers may put a null
		// array in the intent.
		if (stDev == null || stDev.getDevStatus() == null || stDev.getDevStatus().getmActionList() == null) {
			return null;
		}

		int s32Size = stDev.getDevStatus().getmActionList().size();
		int s32StatusArray[] = new int[s32Size];

		// Copies each action's integer status in list order, e.g. three actions with statuses 1,
		// 0, 1 give {1, 0, 1}.
		for (int s32I = 0; s32I < s32Size; s32I++) {
			s32StatusArray[s32I] = stDev.getDevStatus().getmActionList().get(s32I).getIntStatus();
		}

		return s32StatusArray;
	}

}
