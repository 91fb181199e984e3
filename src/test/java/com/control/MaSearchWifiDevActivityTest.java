package com.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zhcabnet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MaSearchWifiDevActivityTest extends GatewayTestBase {

	@Override
	protected String[] waiting() {
		// One WIFI device of type 19, named Desk strip, waiting to pair.
		return new String[] { "WIFI:19:Desk strip" };
	}

	private static View latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void searchListsTheWifiDevicesFoundAndTheAreaScreenShowsThemOnReturn() {
		gateway.addArea("Study", 5);
		MaMainSlideMenuActivity main = startApp(1);
		main.findViewById(R.id.area_frame_menu_edit_btn).performClick();
		((ListView) latestPopup().findViewById(R.id.popup_edit_area_listview)).performItemClick(null, 1, 1);
		((GridView) latestPopup().findViewById(R.id.gv_addDeviceTable)).performItemClick(null, 1, 1);
		// The search is started for a result, so the intent is taken from that record.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		MaSearchWifiDevActivity search = Robolectric.buildActivity(MaSearchWifiDevActivity.class, intent).setup().get();

		assertEquals("WiFi search", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());

		search.findViewById(R.id.layout_config).performClick();
		ListView found = (ListView) search.findViewById(R.id.lv_setting_system);
		waitFor(() -> rowNamed(found, "Desk strip") != null);
		assertEquals("Searching for devices…", ShadowToast.getTextOfLatestToast());
		search.findViewById(R.id.btn_back).performClick();
		shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
		ListView list = (ListView) main.findViewById(R.id.area_frame_listView);
		waitFor(() -> rowNamed(list, "Desk strip") != null);
	}
}
