package com.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.LoadingDialog;
import com.ndk.manage.NetManage;
import com.zhcabnet.MaBaseActivity;
import com.zhcabnet.R;

/**
 * The start screen: the area screen, with a left menu of the app's screens. It connects to the
 * gateway and asks for the area and device lists.
 */
public class MaMainSlideMenuActivity extends MaBaseActivity {
	private AreaControlFragment mAreaControlFragment;
	private LoadingDialog m_dialogWait;
	private ListView m_lvLeftMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_slide_menu);
		m_dialogWait = new LoadingDialog(this);
		m_dialogWait.setText(getString(R.string.all_please_wait));

		m_lvLeftMenu = (ListView) findViewById(R.id.lv_left_menu);
		m_lvLeftMenu.setAdapter(new ArrayAdapter<String>(this, R.layout.item_simple_text, R.id.tv_name, getResources().getStringArray(R.array.MainMenu)));
		m_lvLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow MainMenu: 0 the area screen (this one), 1 the scene screen.
				m_lvLeftMenu.setVisibility(View.GONE);
				if (position == 1) {
					startActivity(new Intent(MaMainSlideMenuActivity.this, MaSceneControlActivity.class));
					overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				}
			}
		});

		mAreaControlFragment = new AreaControlFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, mAreaControlFragment).commit();
		NetManage.getSingleton().connect(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The fragment has its views from onStart on, so the lists are asked for here.
		mAreaControlFragment.reqAreaList();
		mAreaControlFragment.reqDeviceList();
	}

	/** Opens or closes the left menu. */
	public void showLeft() {
		m_lvLeftMenu.setVisibility(m_lvLeftMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	public void showDialogWait() {
		m_dialogWait.show();
	}

	public void dismissDialogWait() {
		if (m_dialogWait.isShowing()) {
			m_dialogWait.dismiss();
		}
	}

	/** Asks for every device again; the area screen redraws from the reply. */
	public void reqAllDevList() {
		mAreaControlFragment.reqDeviceList();
	}
}
