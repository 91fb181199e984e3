package com.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.database.DeviceDefined;
import com.database.SmartHomeDefined;
import com.zhcabnet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.GatewayStub.Dev;

public class MaDevScreensTest extends GatewayTestBase {

	/** Taps the device's row on the area screen; the screen it starts, or null. */
	private Activity open(MaMainSlideMenuActivity main, String strName) throws Exception {
		ListView list = (ListView) main.findViewById(R.id.area_frame_listView);
		waitFor(() -> rowNamed(list, strName) != null);
		rowNamed(list, strName).performClick();
		return started(main);
	}

	/** The screen the activity started last, built; or null. */
	@SuppressWarnings("unchecked")
	private static Activity started(Activity activity) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity gives null when nothing was started, which the tests use to show
		// that a device opens no screen; the class is loaded by name from the intent's component.
		return intent == null ? null
				: Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** The control (or IR list row) of the screen that shows the text. */
	private static View control(Activity screen, String strText) {
		ViewGroup layout = (ViewGroup) screen.findViewById(R.id.layout_control);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			// A child is either the control itself, read by its own text, or a row whose name sits
			// in tv_name.
			TextView text = (TextView) (view instanceof TextView ? view : view.findViewById(R.id.tv_name));
			if (strText.equals(text.getText().toString())) {
				return view;
			}
		}
		return null;
	}

	@Test
	public void eachScreenOpensFromTheAreaScreenAndControlsItsDevice() throws Exception {
		int s32Area = gateway.addArea("Hall", 1).no;
		Dev sw = gateway.addDev(s32Area, "Hall switch", 0, 0, 1, 1, 0, 1);
		Dev curtain = gateway.addDev(s32Area, "Blind", 8, 0, 1);
		Dev gas = gateway.addDev(s32Area, "Gas", 3, 0, 1);
		Dev door = gateway.addDev(s32Area, "Door", 12, 0, 0);
		Dev led = gateway.addDev(s32Area, "Led", 19, 0, 1);
		Dev ctLed = gateway.addDev(s32Area, "CT led", 21, 0, 0);
		Dev alarm = gateway.addDev(s32Area, "Alarm", 6, 0, 1);
		Dev air = gateway.addDev(s32Area, "Air", 255, 0, 1);
		Dev tv = gateway.addDev(s32Area, "TV", 24, 0, 1);
		Object[][] table = {
				{ "Hall switch", MaDevThreeSwitchActivity.class, "Switch 3", (BooleanSupplier) () -> sw.actions[2] == 0 && sw.actions[0] == 1 },
				{ "Blind", MaDevCurtainActivity.class, "Stop", (BooleanSupplier) () -> curtain.lastCtrl == SmartHomeDefined.ZB_STOP },
				{ "Gas", MaDevGasActivity.class, "Open", (BooleanSupplier) () -> gas.status == 0 },
				{ "Door", MaDevDoorActivity.class, "Close", (BooleanSupplier) () -> door.status == 1 },
				{ "Led", MaDevLedActivity.class, "Open", (BooleanSupplier) () -> led.status == 0 },
				{ "CT led", MaDevColorTempLedActivity.class, "Close", (BooleanSupplier) () -> ctLed.status == 1 },
				{ "Alarm", MaDevWirelessAlarmActivity.class, "Open", (BooleanSupplier) () -> alarm.status == 0 },
				{ "Air", MaDevRmAirConditioningAcitvity.class, "Dry", (BooleanSupplier) () -> air.lastCtrl == SmartHomeDefined.SW_LOGICAL_MODE_WET },
				{ "TV", MaDevRemoteTvActivity.class, "Mute", (BooleanSupplier) () -> tv.lastCtrl == SmartHomeDefined.SW_LOGICAL_SILENCE } };
		MaMainSlideMenuActivity main = startApp(1);
		for (Object[] row : table) {
			Activity screen = open(main, (String) row[0]);
			assertEquals(row[1], screen.getClass());
			control(screen, (String) row[2]).performClick();
			// One main activity serves every row; each wait polls until the reply thread's change
			// is visible.
			waitFor((BooleanSupplier) row[3]);
		}
	}

	@Test
	public void screensShowTheDeviceStatusAndDevicesWithoutItOpenNone() throws Exception {
		int s32Area = gateway.addArea("Hall", 1).no;
		gateway.addDev(s32Area, "Hall switch", 0, 0, 1, 1, 0, 1);
		gateway.addDev(s32Area, "Two-way", 0, 0, 1, 0, 0);
		// Type 9 devices carry readings in their actions: 23 and 45 are expected as temperature
		// and humidity, and a single value (-4) as temperature alone.
		gateway.addDev(s32Area, "Climate", 9, 0, 1, 23, 45);
		gateway.addDev(s32Area, "Outdoor", 9, 0, 1, -4);
		gateway.addDev(s32Area, "Bare", 9, 0, 1);
		MaMainSlideMenuActivity main = startApp(1);

		Activity sw = open(main, "Hall switch");
		// For switches an action of 0 means on, matching apply's status 0 for open, so actions
		// 1,0,1 show as unchecked, checked, unchecked.
		assertEquals(false, ((CheckBox) control(sw, "Switch 1")).isChecked());
		assertEquals(true, ((CheckBox) control(sw, "Switch 2")).isChecked());
		assertEquals(false, ((CheckBox) control(sw, "Switch 3")).isChecked());
		Activity climate = open(main, "Climate");
		assertTrue(control(climate, "Temperature 23 °C") != null && control(climate, "Humidity 45%") != null);
		Activity outdoor = open(main, "Outdoor");
		assertEquals(1, ((ViewGroup) outdoor.findViewById(R.id.layout_control)).getChildCount());
		assertTrue(control(outdoor, "Temperature -4 °C") != null);
		// A switch with only two actions and a type 9 device with no actions are both expected to
		// open no screen.
		assertNull(open(main, "Two-way"));
		assertNull(open(main, "Bare"));
	}

	@Test
	public void controlTipFollowsTheReply() throws Exception {
		int s32Area = gateway.addArea("Kitchen", 3).no;
		int s32Gas = gateway.addDev(s32Area, "Gas", 3, 0, 1).no;
		Activity screen = open(startApp(1), "Gas");
		// The gas device's screen is expected to be titled "Gas valve".
		assertEquals("Gas valve", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

		control(screen, "Open").performClick();
		waitFor(() -> "Control succeeded".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (gateway) {
			gateway.devices.remove(s32Gas);
		}
		control(screen, "Close").performClick();
		waitFor(() -> "Control failed".equals(ShadowToast.getTextOfLatestToast()));
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void irListOpensFromTheMenuAndItsRowsOpenTheirRemote() throws Exception {
		int s32Area = gateway.addArea("Hall", 1).no;
		// Both are type 24 and told apart by subType; the air unit's status 0 should give the on
		// icon and the TV's status 1 the off icon.
		Dev air = gateway.addDev(s32Area, "Bedroom air", 24, DeviceDefined.DEVICE_AIR, 0);
		gateway.addDev(s32Area, "Hall TV", 24, DeviceDefined.DEVICE_TV, 1);
		MaMainSlideMenuActivity main = startApp(1);
		ListView list = (ListView) main.findViewById(R.id.area_frame_listView);
		waitFor(() -> rowNamed(list, "Hall TV") != null);

		main.findViewById(R.id.area_frame_menu_edit_btn).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_edit_area_listview);
		// Item 2 of the area screen's edit menu opens the IR list.
		menu.performItemClick(null, 2, 2);
		Activity irList = started(main);
		View airRow = control(irList, "Bedroom air");
		View tvRow = control(irList, "Hall TV");
		assertEquals(R.drawable.device_air_on, shadowOf(((ImageView) airRow.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.device_tv_off, shadowOf(((ImageView) tvRow.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());

		tvRow.performClick();
		Activity tvScreen = started(irList);
		assertEquals(MaDevRemoteTvActivity.class, tvScreen.getClass());
		assertEquals("Hall TV", ((TextView) tvScreen.findViewById(R.id.tv_title)).getText().toString());
		airRow.performClick();
		Activity airScreen = started(irList);
		assertEquals(MaDevRmAirConditioningAcitvity.class, airScreen.getClass());
		control(airScreen, "Cold").performClick();
		// The air screen opened from the IR list must send its command for this device number,
		// seen in that device's lastCtrl.
		waitFor(() -> air.lastCtrl == SmartHomeDefined.SW_LOGICAL_MODE_COLD);
	}
}
