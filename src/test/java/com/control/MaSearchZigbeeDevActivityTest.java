package com.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zhcabnet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MaSearchZigbeeDevActivityTest extends GatewayTestBase {

	@Override
	protected String[] waiting() {
		return new String[] { "ZIGBEE:0:Hall switch", "WIFI:19:Desk strip" };
	}

	@Test
	public void searchStartedListsTheFoundDevicesAndStops() {
		int s32Hall = gateway.addArea("Hall", 1).no;
		MaMainSlideMenuActivity main = startApp(1);
		main.findViewById(R.id.area_frame_menu_edit_btn).performClick();
		((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_edit_area_listview))
				.performItemClick(null, 1, 1);
		((android.widget.GridView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_addDeviceTable))
				.performItemClick(null, 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		MaSearchZigbeeDevActivity search = Robolectric.buildActivity(MaSearchZigbeeDevActivity.class, intent).setup().get();
		ListView lvFound = (ListView) search.findViewById(R.id.lv_setting_system);
		TextView tvStart = (TextView) search.findViewById(R.id.tv_start);
		assertEquals("Zigbee search", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());

		search.findViewById(R.id.layout_config).performClick();
		// DevSearch START ZIGBEE skips the WIFI entry, so exactly one NewDev arrives.
		waitFor(() -> lvFound.getCount() == 1);
		assertEquals("Hall switch", ((TextView) lvFound.getAdapter().getView(0, null, lvFound).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("Searching for devices…", ShadowToast.getTextOfLatestToast());
		// No devices existed before, so the paired switch is number 1, placed in Hall.
		assertEquals(s32Hall, gateway.devices.get(1).area);
		assertEquals("Stop", tvStart.getText().toString());

		search.findViewById(R.id.layout_config).performClick();
		assertEquals("Start", tvStart.getText().toString());
		// settle gives any stray request time to arrive; a single device afterwards shows nothing
		// more was paired.
		settle();
		assertEquals(1, gateway.devices.size());

		search.findViewById(R.id.layout_config).performClick();
		// Starting again clears the list at once, and the switch has already left the waiting
		// list, so no new row can come.
		assertEquals(0, lvFound.getCount());
	}

	@Test
	public void searchWithoutAnAreaCloses() {
		// Built without an intent, so no area number is given, and the screen must close itself.
		assertTrue(Robolectric.buildActivity(MaSearchZigbeeDevActivity.class).setup().get().isFinishing());
	}
}
