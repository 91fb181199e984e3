/*
 * Shows the list of scenes fetched through NetManage and lets the user run, add, edit or delete
 * scenes. onCreate builds the overflow menu, the bottom action popup and the scene-type popup,
 * then requests the scene list behind a wait dialog. Every network reply comes back through
 * m_Handler, which parses the XML document and either rebuilds the list or, after an add, delete
 * or edit reply, asks for the whole list again. A tap on a row sends a control request for that
 * scene, and a long press opens the action popup. mListDataScene and mSelectSceneIndex are shared
 * between the handler, the list listeners, the popup actions and the dialogs.
 */
package com.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.ButtonUtil;
import com.android.LoadingDialog;
import com.android.MaCustomDialog;
import com.android.ViewUtil;
import com.ndk.manage.NetManage;
import com.tech.custom.PopupView;
import com.tech.struct.StructDocument;
import com.tech.struct.StructScene;
import com.tech.xml.XmlDevice;
import com.util.UiUtil;
import com.zhcabnet.MaBaseActivity;
import com.zhcabnet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaSceneControlActivity extends MaBaseActivity {
    /**
     * Log tag built from a fixed prefix and the runtime class name.
     */
    private final String TAG = "smart_" + getClass().getSimpleName();

    private Button m_btnMenu;
    private GridViewAdapter mAdapter;
    /**
     * Scene type index sent with reqAddScene when the add dialog is confirmed; dialogAddScene sets
     * it and forces it to 0 when the tapped position is outside SceneTypeName.
     */
    private int mAddType;
    /**
     * Grid position last tapped in the scene-type popup, passed on as the add dialog's position.
     */
    private int m_nType = 0;

    private GridView m_gvAddList;

    private PopupWindow m_popupMenu;
    private PopupWindow m_popupAddDevice;
    /**
     * Replaced on every "ScenceList" reply and stays null until the first one arrives; row clicks,
     * popup actions and the delete dialog all index into it by adapter position, so its order must
     * match the list rows.
     */
    private List<StructScene> mListDataScene;
    private LinearLayout mLayoutBody;
    private ListView mPopupListView;
    private PopupView mPopupView;
    /**
     * Row of the most recent long press; the action popup reads it to pick the scene to edit or
     * delete.
     */
    private int mSelectSceneIndex;
    private ListView m_lvMenu;
    private TextView mTvHintAdd;
    private LinearLayout m_layoutPopup;
    private View m_viewMask;
    
    private HorizontalScrollView mHsSceneLayout;

    /**
     * Both request codes are also sent as the ACTIVITY_TYPE extra; onActivityResult treats them
     * alike and reloads the list.
     */
    private static final int ACTIVITY_NEW_ADD = 0;
    private static final int ACTIVITY_EDIT = 1;
    private ListView lv_scene;
    
    /**
     * Dialog kinds dispatched by CreatDialog; DIALOG_EDIT_SCENE fills nothing into the builder.
     */
    private final int DIALOG_ADD_SCENE = 0;
    private final int DIALOG_DEL_SCENE = 1;
    private final int DIALOG_EDIT_SCENE = 2;
    private Dialog m_dialog = null;
    /**
     * Shown at start and on manual refresh, dismissed when a "ScenceList" reply arrives or the
     * activity stops.
     */
    private LoadingDialog m_dialogWait = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma_scene_ex);
        
        mTvHintAdd = (TextView) findViewById(R.id.add_scene_hint);
        mHsSceneLayout = (HorizontalScrollView) findViewById(R.id.layout_scene);
        mLayoutBody = (LinearLayout) findViewById(R.id.layout_body);
        lv_scene = (ListView) findViewById(R.id.lv_scene);
        
        
        // 按钮到菜单
        ButtonUtil.setButtonListener(this, R.id.btn_back, m_listener);        
        m_btnMenu = ButtonUtil.setButtonListener(this, R.id.btn_menu, m_listener);        
        initPopupMenuWindow();
        // initPopupView must run before initPopupDeviceView, because the latter looks up its list
        // inside mPopupView.
        initPopupView();
        initPopupDeviceView();
        initPopupAddSceneWindow();
        
        // The reply arrives on m_Handler as a document labelled "ScenceList", which fills the list
        // and closes the wait dialog below.
        NetManage.getSingleton().reqSceneList(m_Handler);

        m_dialogWait = new LoadingDialog(this);
        m_dialogWait.setText(getString(R.string.all_please_wait));
        m_dialogWait.show();
    }
    
	@Override
	protected void onStop() {
		// Dismissed here so the dialog window is not left attached after the activity stops; it is
		// shown again only by onCreate or the refresh menu item.
		if(m_dialogWait != null && m_dialogWait.isShowing()) {
			m_dialogWait.dismiss();
		}
		super.onStop();
	}

    /**
     * Builds the bottom popup that lists scene types through AdapterSceneType; tapping a type
     * opens the add dialog with that type's name prefilled. The popup is fixed at half the display
     * height, so a 1920-pixel-tall screen gives 960 pixels.
     */
    private void initPopupAddSceneWindow(){
        LayoutInflater inflater = getLayoutInflater();
        View popupMenuView = inflater.inflate(R.layout.popup_add_device, null);
        TextView tv_Title = (TextView) popupMenuView
                .findViewById(R.id.tv_add_device);
        tv_Title.setText(getString(R.string.scene_select));

        m_gvAddList = (GridView) popupMenuView
                .findViewById(R.id.gv_addDeviceTable);
        m_gvAddList.setSelector(new ColorDrawable(Color.TRANSPARENT));

        AdapterSceneType adapter = new AdapterSceneType(this);
        m_gvAddList.setAdapter(adapter);

        m_gvAddList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                m_nType = position;
                CreatDialog(DIALOG_ADD_SCENE, m_nType);
            }
        });

        m_popupAddDevice = new PopupWindow(popupMenuView,
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        m_popupAddDevice.setAnimationStyle(android.R.style.Animation_InputMethod);
        // On older platform versions a PopupWindow needs a background drawable for outside touches
        // and the back key to close it.
        m_popupAddDevice.setBackgroundDrawable(new BitmapDrawable());
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        m_popupAddDevice.setHeight((int)(d.getHeight() * 0.5));
    }
    
    /**
     * Builds the overflow menu from the SceneMenu string array. Item 0 reloads the list with the
     * wait dialog, item 1 opens the scene editor in add mode. The width is a third of the screen,
     * so 1080 pixels wide gives a 360-pixel menu.
     */
    private void initPopupMenuWindow(){
//        获取视图对象               
        LayoutInflater inflater = getLayoutInflater();
        View popupMenuView = inflater.inflate(R.layout.popup_edit_area, null);

        m_lvMenu = (ListView) popupMenuView.findViewById(R.id.popup_edit_area_listview);
        SimpleAdapter adapter = new SimpleAdapter(this, getPopupWindowData(),
                R.layout.item_popup_control_area_menu, new String[] { "text" },
                new int[] { R.id.tv_name });
        m_lvMenu.setAdapter(adapter);
        m_lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The menu closes before acting on any choice, so positions past 1 only close it.
                m_popupMenu.dismiss();
                
                if (position == 0) {
                    NetManage.getSingleton().reqSceneList(m_Handler);
                    m_dialogWait.show();
                }
                else if (position == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("ACTIVITY_TYPE", ACTIVITY_NEW_ADD);
                    intent.setClass(MaSceneControlActivity.this, MaControlEditSceneActivity.class);
                    // Using ACTIVITY_NEW_ADD as the request code lets onActivityResult reload the
                    // list when the editor returns RESULT_OK.
                    startActivityForResult(intent, ACTIVITY_NEW_ADD);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            }
        });
        
        // 下面是计算弹出菜单大小
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        int width = dm.widthPixels /3 ;
        m_popupMenu = new PopupWindow(popupMenuView,
                width, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        m_popupMenu.setFocusable(true);
        // Measuring the content with no constraints gives the popup a measured size before update
        // lays it out.
        m_popupMenu.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        m_popupMenu.update();
        // 设置点击外面菜单消失
        m_popupMenu.setOutsideTouchable(true);
        m_popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_blockbg_normal_selectlist));
    }
    
    /**
     * 功能：获取菜单数据
     * @return 菜单键值列表
     */
    private List<Map<String, String>> getPopupWindowData() {
//        从资源文件获取菜单列表数据
        String[] strArray = getResources().getStringArray(R.array.SceneMenu);        

//        保存数据，包含键值
        List<Map<String, String>> localArrayList = new ArrayList<Map<String, String>>();

        // Each string becomes a map under the key "text", which the SimpleAdapter maps onto
        // tv_name.
        Map<String, String> localHashMap = new HashMap<String, String>();
        for (int i = 0; i < strArray.length; i++) {
            // A fresh map per item is needed; reusing one map would make every row show the last
            // string.
            localHashMap = new HashMap<String, String>();
            localHashMap.put("text", strArray[i]);
            localArrayList.add(localHashMap);
        }
        return localArrayList;
    }
    
    /**
     * Adds the action popup into the layout_popup container; the mask view behind it is shown and
     * hidden by the status listener set in initPopupDeviceView.
     */
    private void initPopupView(){
    	m_viewMask = findViewById(R.id.view_mask);
    	m_layoutPopup = (LinearLayout)findViewById(R.id.layout_popup);
		mPopupView = new PopupView(this, R.layout.popup_listview);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mPopupView.setLayoutParams(layoutParams);
		m_layoutPopup.addView(mPopupView);
		ViewUtil.setViewListener(this, R.id.view_mask, m_listener);
    }

    /**
     * Fills the action popup with four fixed rows: action edit, timer edit, delete and cancel. The
     * order of itemList must match the switch cases below, and cancel falls to default, where the
     * earlier dismiss is the only effect.
     */
    private void initPopupDeviceView() {
    	 mPopupListView = (ListView) mPopupView.getView().findViewById(R.id.lv_list);
         List<Map<String,Object>> itemList = new ArrayList<Map<String,Object>>();
         Map<String, Object> map =  new HashMap<String, Object>();
         map.put("name", getString(R.string.scene_action_edit));
         itemList.add(map);
         map =  new HashMap<String, Object>();
         map.put("name", getString(R.string.scene_timer_edit));
         itemList.add(map);
         map =  new HashMap<String, Object>();
         map.put("name", getString(R.string.all_del));
         itemList.add(map);
         map =  new HashMap<String, Object>();
         map.put("name", getString(R.string.all_cancel));
         itemList.add(map);

         SimpleAdapter adapter = new SimpleAdapter(this, itemList,
        		 R.layout.item_simple_text,
                 new String[] { "name" }, new int[] { R.id.tv_name });
         mPopupListView.setAdapter(adapter);
 		 mPopupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 			@Override
 			public void onItemClick(AdapterView<?> parent, View view,
 					int position, long id) {
 				// Dismissed first for every choice, so cancel needs no case of its own.
 				mPopupView.dismiss();
 				Intent intent = new Intent();
 				switch (position) {
				       //edit scene
				case 0:
				{
					intent.putExtra("ACTIVITY_TYPE", ACTIVITY_EDIT);
					// The extras come from the scene at mSelectSceneIndex, which the long press
					// set just before the popup opened.
					intent.putExtra("SCENE_NUM", mListDataScene.get(mSelectSceneIndex).getScenceNo());
					intent.putExtra("SCENE_NAME", mListDataScene.get(mSelectSceneIndex).getScenceName());
					intent.putExtra("SCENE_TYPE", mListDataScene.get(mSelectSceneIndex).getScenceType());
					intent.putExtra("SCENE_CONTROL_TYPE", mListDataScene.get(mSelectSceneIndex).getScenceMode());
					intent.setClass(MaSceneControlActivity.this, MaControlEditSceneActivity.class);
					startActivityForResult(intent, ACTIVITY_EDIT);
					break;
				}
				//edit timing
				case 1:
					intent.putExtra("ACTIVITY_TYPE", ACTIVITY_EDIT);
					intent.putExtra("SCENE_NUM", mListDataScene.get(mSelectSceneIndex).getScenceNo());
					intent.putExtra("SCENE_NAME", mListDataScene.get(mSelectSceneIndex).getScenceName());
					intent.putExtra("SCENE_TYPE", mListDataScene.get(mSelectSceneIndex).getScenceType());
					intent.putExtra("SCENE_CONTROL_TYPE", mListDataScene.get(mSelectSceneIndex).getScenceMode());
					// Same extras as the action editor but a different screen; both use
					// ACTIVITY_EDIT, so either one triggers a list reload on RESULT_OK.
					intent.setClass(MaSceneControlActivity.this, MaControlEditSceneTimerActivity.class);
					startActivityForResult(intent, ACTIVITY_EDIT);
					break;
				case 2:
					CreatDialog(DIALOG_DEL_SCENE, mSelectSceneIndex);
					break;

				default:
					break;
				}
 			}
         });
 		 
		 
		// The mask view follows the popup's visibility, so it covers the screen only while the
		// popup is open.
		mPopupView.setOnStatusListener(new PopupView.onStatusListener() {					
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
    
    public void CreatDialog(int s32DialogType, int s32Position){
    	CreatDialog(s32DialogType, s32Position, null);
	}
    /**
     * The meaning of s32Position depends on the dialog kind: a grid position in the type list for
     * adding, an index into mListDataScene for deleting. The helper fills the builder, and the
     * dialog is then created and shown.
     */
    public void CreatDialog(int s32DialogType, int s32Position, String strVal){
		MaCustomDialog.Builder builder = new MaCustomDialog.Builder(this);
		LayoutInflater factory = LayoutInflater.from(this);
		switch (s32DialogType) {			
			case DIALOG_ADD_SCENE:
				dialogAddScene(builder, factory, s32Position);
				break;
			case DIALOG_DEL_SCENE:
				dialogDeleteScene(builder, factory, s32Position);
				break;
			case DIALOG_EDIT_SCENE:
				break;
			default:break;
		}

		m_dialog = builder.create();
		m_dialog.show();		
	}

    /**
     * The index check covers a list that shrank since the long press; when it fails, only the
     * title is set. The positive button is labelled cancel and the negative one confirms. The
     * "DelScence" reply makes the handler reload the list.
     */
    private void dialogDeleteScene(MaCustomDialog.Builder builder, LayoutInflater factory, final int s32Position){
    	builder.setTitle(R.string.all_tips);
    	if( s32Position < mListDataScene.size() ){
    		builder.setMessage(getString(R.string.scene_delete) + " " +
    						   mListDataScene.get(s32Position).getScenceName() );
    	
        	builder.setPositiveButton(R.string.all_cancel, 
        	new DialogInterface.OnClickListener() {             
        	    public void onClick(DialogInterface dialog, int whichButton) { 
        			dialog.cancel();
        	    }
        	});
        	builder.setNegativeButton(R.string.all_decided, 
        	new DialogInterface.OnClickListener() {
        	    public void onClick(DialogInterface dialog, int whichButton) { 
        	    	dialog.cancel();
        	    	// s32Position is final and is read when the button is pressed, against
        	    	// whatever mListDataScene holds at that moment.
        	    	NetManage.getSingleton().reqDeleteScene(
        	    		m_Handler, mListDataScene.get(s32Position).getScenceNo());
	        	}
        	});    	
        }
    }
    
    /**
     * Reuses the device-name dialog layout with its address and auto-code sections hidden, and
     * prefills the type's default name. For example, with five type names, position 2 prefills
     * name 2 and sets mAddType to 2, while position 7 prefills name 0 and sets mAddType to 0.
     */
    private void dialogAddScene(MaCustomDialog.Builder builder, LayoutInflater factory, int s32Position){
		final View dialogDevice = factory.inflate(R.layout.dialog_device, null);
		dialogDevice.findViewById(R.id.layout_addr).setVisibility(View.GONE);
		TextView tvTitle = (TextView)dialogDevice.findViewById(R.id.tv_title);
		tvTitle.setText(getString(R.string.scene_name));
		final EditText editDevice = (EditText)dialogDevice.findViewById(R.id.edt_deviceName);
		LinearLayout layoutAutoCode = (LinearLayout)dialogDevice.findViewById(R.id.layout_autocode);
		layoutAutoCode.setVisibility(View.GONE);
		String[] strDeviceName = getResources().getStringArray(R.array.SceneTypeName);
		String strName;
		if( s32Position < strDeviceName.length ){
			strName = strDeviceName[s32Position];
			mAddType = s32Position;
		}
		else{
			strName = strDeviceName[0];
			mAddType = 0;
		}
		editDevice.setText(strName);
		
    	builder.setTitle(R.string.all_input);
    	builder.setView(dialogDevice);
    	builder.setPositiveButton(R.string.all_decided, 
    	new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int whichButton) { 
        		String strDeviceName = editDevice.getText().toString().trim();
        		// A name that is empty after trimming sends nothing and is only logged, but the
        		// popup and dialog still close.
        		if( !strDeviceName.equals("") ){
            	    NetManage.getSingleton().reqAddScene(m_Handler, strDeviceName, mAddType);        			
        		}
	    		else{
	    			Log.d(TAG, "Device name wrong");
	    		}
        		// Closing the scene-type popup together with the dialog ends the add flow in one
        		// step.
        		m_popupAddDevice.dismiss();
                dialog.cancel();
        	}
    	});
    	builder.setNegativeButton(R.string.all_cancel, 
    	new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int whichButton) { 
    	    	dialog.cancel();
        	}
    	});
    }
    
	/**
	 * A new adapter is built for every list reply, so the highlighted row resets to none. Tapping
	 * a row plays its highlight and sends a control request for that scene number. The handler
	 * answers the "CtrlScence" reply with a toast.
	 */
	private void setListView(final List<StructScene> listDataScene){
		mAdapter = new GridViewAdapter(getApplicationContext(), listDataScene);
		lv_scene.setAdapter(mAdapter);
		lv_scene.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv_scene.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 			
 			@Override
 			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				GridViewAdapter ad = (GridViewAdapter) parent.getAdapter();
			    ad.setNotifyDataChange(position);
 				NetManage.getSingleton().reqControlScene(m_Handler, mListDataScene.get(position).getScenceNo());
 			}
         });
         lv_scene.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The long press toggles the popup, and the index is stored whether it opened or
				// closed.
				if(mPopupView.isShow()){
					mPopupView.dismiss();
				}
				else {
					mPopupView.show();
				}
				mSelectSceneIndex = position;
				// Returning true consumes the long press, so the tap listener does not also fire
				// and send a control request.
				return true;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int nRequestCode, int nResultCode,
			Intent intent) {
		super.onActivityResult(nRequestCode, nResultCode, intent);
		// Only RESULT_OK reloads; an editor closed any other way leaves the list as it is.
		if(nResultCode == RESULT_OK) {
			switch(nRequestCode) {
			case ACTIVITY_NEW_ADD:
			case ACTIVITY_EDIT:
				NetManage.getSingleton().reqSceneList(m_Handler);
				break;
			}
		}
	}

	/**
	 * Runs on the main thread's looper. It always returns false, so the Handler's own
	 * handleMessage also runs after this callback.
	 */
	private Handler m_Handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Log.d(TAG, "m_Handler 0x" + Integer.toHexString(msg.what));

			// The back button sets this flag before finish, so replies that arrive later are
			// dropped instead of touching views.
			if( mIsActivityFinished ){
				return false;
			}
			
			switch(msg.what){
			// XML response from the device
			case 41222:
				StructDocument stDocument = (StructDocument)msg.obj;
				if( stDocument.getLabel() != null ){
					Log.d(TAG, "stDocument.getLabel() = " + stDocument.getLabel());
					if( stDocument.getLabel().equals("ScenceList") ){
						if( m_dialogWait != null && m_dialogWait.isShowing() ){
							m_dialogWait.dismiss();
						}
						// A non-empty result rebuilds the adapter and hides the hint. A null or
						// empty result shows the hint and clears the previous adapter, whose list
						// is the object from the earlier reply.
						mListDataScene = XmlDevice.parseSceneList(stDocument.getDocument());
						if( mListDataScene != null && mListDataScene.size() > 0 ){
							setListView(mListDataScene);
							mTvHintAdd.setVisibility(View.GONE);
						}
						else{
							mTvHintAdd.setVisibility(View.VISIBLE);
							if( mAdapter != null ){
								mAdapter.clearData();
							}
						}
					}
					else if( stDocument.getLabel().equals("DelScence") ){
						NetManage.getSingleton().reqSceneList(m_Handler);
					}
					else if( stDocument.getLabel().equals("CtrlScence") ){
						// The "Err" value is read through getLabelResult. Only "00" counts as
						// success, and a null or any other value shows the failure toast.
						HashMap<String, String> mapLabel = XmlDevice.parseThird(stDocument.getDocument());
						if( XmlDevice.getLabelResult(mapLabel.get("Err")) != null && 
							XmlDevice.getLabelResult(mapLabel.get("Err")).equals("00") ){
							UiUtil.showToastTips(R.string.all_ctrl_success);
						}
						else{
							UiUtil.showToastTips(R.string.all_ctrl_fail);
						}
					}
					else if( stDocument.getLabel().equals("AddScence") ){
						// Add, delete and edit replies change nothing locally; each one triggers a
						// full reload, so the list always mirrors the device.
						NetManage.getSingleton().reqSceneList(m_Handler);
					}
					else if( stDocument.getLabel().equals("EditScence") ){
						NetManage.getSingleton().reqSceneList(m_Handler);
					}
				}
				break;
			default:
			{
				Log.e(TAG, "CMD = " + msg.what);
				break;
			}
			}
			return false;
		}
	});
	
    /**
     * Shared click listener for the menu and back buttons; it is also registered on the mask view.
     */
    View.OnClickListener m_listener = new View.OnClickListener() {    
    @Override
    public void onClick(View view) {
          	
    	int id = view.getId();
    	switch( id ){
     	// 菜单被点击
        case R.id.btn_menu:
            m_popupMenu.showAsDropDown(m_btnMenu, 0, 0);
            break;
        case R.id.btn_back:
        {
        	// Set before finish so m_Handler ignores replies still in flight.
        	mIsActivityFinished = true;
        	finish();
            overridePendingTransition(R.anim.slide_left_in,
    				R.anim.slide_right_out);        	
            break;
        }
    	}
        }
    };
    
    /**
     * Backs the scene-type grid. SceneIcon must have at least as many entries as SceneTypeName,
     * because getView indexes both with the same position. getCount follows the name array.
     */
    public class AdapterSceneType extends BaseAdapter {
        private final String TAG = "smart_" + getClass().getSimpleName();

        private Context m_Context;
        private String[] m_strTypeName;

        private LayoutInflater m_inflater;
        private int[] m_iconIds;

        public AdapterSceneType(Context context) {
            m_Context = context;
            m_inflater = LayoutInflater.from(m_Context);
            m_strTypeName = context.getResources().getStringArray(R.array.SceneTypeName);
            // Icon resource ids are copied out of the TypedArray so it can be recycled straight
            // away; a missing id reads as 0.
            TypedArray ar = context.getResources().obtainTypedArray(R.array.SceneIcon);
            m_iconIds = new int[ar.length()];
            for(int i = 0; i < ar.length(); i++){
                m_iconIds[i] = ar.getResourceId(i, 0);
            }
            ar.recycle();
        }

        @Override
        public int getCount() {
            return m_strTypeName.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A fresh row is inflated on every call, and the passed view is overwritten.
            view = m_inflater.inflate(R.layout.item_area, null);

            ImageView ivIcon = (ImageView)view.findViewById(R.id.item_icon);
            TextView tvName = (TextView)view.findViewById(R.id.item_name);
            ivIcon.setBackgroundResource(m_iconIds[position]);
            tvName.setText(m_strTypeName[position]);

            return view;
        }   
    }

	/**
	 * Menu adapter with exactly two rows whose icons are keyed by the position as a string, "0"
	 * and "1". SceneMenu must therefore hold at least two entries.
	 */
	public class AdapterSceneMenu extends BaseAdapter {
		private Context m_Context = null;
		private Map<String, Integer> AreaCtrl;
		private LayoutInflater m_inflater = null;
		private String[] m_arrayAreaMenu;
	
		public AdapterSceneMenu(Context context){
			this.m_Context = context;
			m_inflater = LayoutInflater.from(m_Context);
			m_arrayAreaMenu = m_Context.getResources().getStringArray(R.array.SceneMenu);
			AreaCtrl = new HashMap<String, Integer>();
			AreaCtrl.put(String.valueOf(0), R.drawable.area_refresh);
			AreaCtrl.put(String.valueOf(1), R.drawable.area_add_area);
		}
	
		@Override
		public int getCount() {
			return 2;
		}
	
		@Override
		public Object getItem(int position) {
			return position;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = m_inflater.inflate(R.layout.item_area_menu, null);
	
			ImageView ivIcon = (ImageView)view.findViewById(R.id.iv_icon);
			TextView tvName = (TextView)view.findViewById(R.id.tv_name);
			// The map lookup by the position's string form returns the drawable id; positions
			// other than 0 and 1 have no entry.
			ivIcon.setBackgroundResource(AreaCtrl.get(String.valueOf(position)));
			tvName.setText(m_arrayAreaMenu[position]);
	
			return view;
		}
	}
    /**
     * Scene rows for lv_scene. mSize is taken from the list when the adapter is built, so getCount
     * ignores later changes to the list except through clearData. selectPic is the row to animate,
     * and -1 means none.
     */
    public class GridViewAdapter extends BaseAdapter{

		List<StructScene> list;
		private int mSize;
		private Context context;
		LayoutInflater layoutInflater;
		private int[] m_iconIds;
		private String[] m_arrayName;
		private String[] mArrayModeText;
		private int selectPic = -1;
		
		public GridViewAdapter(Context _context , List<StructScene> _list) {
			list = _list;
			mSize = list.size();
			context =_context;
			layoutInflater=LayoutInflater.from(context);
            m_arrayName = context.getResources().getStringArray(R.array.SceneTypeName);
            mArrayModeText = context.getResources().getStringArray(R.array.SceneModeText);
            TypedArray ar = context.getResources().obtainTypedArray(R.array.SceneIcon);
            m_iconIds = new int[ar.length()];
            for(int i = 0; i < ar.length(); i++){
                m_iconIds[i] = ar.getResourceId(i, 0);
            }
            ar.recycle();
		}
		
		/**
		 * Empties the list and sets the count to zero before notifying, so the ListView redraws
		 * with no rows.
		 */
		public void clearData(){
			if( list != null ){
				list.clear();
			}
			mSize = 0;
			super.notifyDataSetChanged();
		}
		
		/**
		 * Records the tapped row and redraws the visible rows, so only that row's picture starts
		 * the fade_into animation.
		 */
		public void setNotifyDataChange(int id) {
			selectPic = id;
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mSize;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = layoutInflater.inflate(R.layout.item_ma_scene, null);
			TextView tvSceneName = (TextView) view.findViewById(R.id.tv_name);
			ImageView ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
			TextView tv_mode = (TextView)view.findViewById(R.id.tv_mode);
			
			StructScene scene = list.get(position);
			int sceneType = scene.getScenceType();
			// A type past the icon array uses the last icon; with four icons, type 6 shows icon 3.
			if( sceneType < m_iconIds.length )
				ivPicture.setBackgroundResource(m_iconIds[sceneType]);
			else
				ivPicture.setBackgroundResource(m_iconIds[m_iconIds.length - 1]);
			String sceneName = scene.getScenceName();
			// Only a missing name falls back to the type's name, clamped to the last name the same
			// way as the icon.
			if( sceneName == null ){
				if( sceneType < m_arrayName.length ){
					sceneName = m_arrayName[sceneType];
				}
				else
					sceneName = m_arrayName[m_arrayName.length - 1];
			}
			tvSceneName.setText(sceneName);
			
			int sceneMode = scene.getScenceMode();
			// A mode past the text array falls back to the first text, unlike the icon and name,
			// which fall back to the last entry.
			if( sceneMode < mArrayModeText.length )
				tv_mode.setText(mArrayModeText[sceneMode]);
			else
				tv_mode.setText(mArrayModeText[0]);
			

			// The animation restarts every time the selected row is redrawn, for example while
			// scrolling it back into view.
			if( selectPic == position ){
				final Animation testAnim = AnimationUtils.loadAnimation(MaSceneControlActivity.this, R.anim.fade_into);
				ivPicture.startAnimation( testAnim );
			}
			else{
				ivPicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			return view;
		}
    }
}
