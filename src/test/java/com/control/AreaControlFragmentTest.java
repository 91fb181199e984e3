/*
 * Drives the main screen against the test gateway that GatewayTestBase provides. It clicks through
 * area and device menus, popups and dialogs, then checks both what the screen shows and the areas
 * and devices the gateway holds. Each test begins with startHome, which seeds two areas and two
 * devices before launch. waitFor covers changes that depend on replies, and settle comes before
 * assertions that nothing changed.
 */
package com.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zhcabnet.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AreaControlFragmentTest extends GatewayTestBase {
	private MaMainSlideMenuActivity activity;
	private GridView gvArea;
	private ListView lvDevice;
	private int s32Hall;

	@Override
	protected String[] waiting() {
		return new String[] { "ASK:12:A1B2C3D4E5" };
	}

	/** Starts the app on a gateway with a hall holding a lamp and a kitchen holding a gas valve. */
	private void startHome() {
		// The gateway assigns area numbers, so the hall's number is kept for the later delete
		// check.
		s32Hall = gateway.addArea("Hall", 1).no;
		int s32Kitchen = gateway.addArea("Kitchen", 3).no;
		gateway.addDev(s32Hall, "Hall lamp", 19, 0, 1);
		gateway.addDev(s32Kitchen, "Gas valve", 3, 0, 1);
		activity = startApp(2);
		gvArea = (GridView) activity.findViewById(R.id.gv_area);
		lvDevice = (ListView) activity.findViewById(R.id.area_frame_listView);
		// Tests start only once the hall lamp row is listed, so both lists have arrived and the
		// hall's devices are shown.
		waitFor(() -> rowNamed(lvDevice, "Hall lamp") != null);
	}

	/** Picks an entry of the edit button's menu: 0 add area, 1 add device. */
	private void menu(int s32Position) {
		activity.findViewById(R.id.area_frame_menu_edit_btn).performClick();
		popupList(R.id.popup_edit_area_listview).performItemClick(null, s32Position, s32Position);
	}

	private static AbsListView popupList(int s32Id) {
		// Menus open as popup windows, reached through the latest popup the shadow application
		// recorded.
		return (AbsListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(s32Id);
	}

	/** Long-presses a row, then picks 0 edit or 1 delete in the popup. */
	private void operate(View row, int s32Position) {
		row.performLongClick();
		((ListView) activity.findViewById(R.id.lv_list)).performItemClick(null, s32Position, s32Position);
	}

	private static AlertDialog press(int s32Button, String strText, int s32EditId) {
		// Always acts on the newest dialog; a null strText leaves its field untouched.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (strText != null) {
			((EditText) dialog.findViewById(s32EditId)).setText(strText);
		}
		dialog.getButton(s32Button).performClick();
		return dialog;
	}

	private String[] areaNames() {
		String[] names = new String[gvArea.getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((TextView) gvArea.getAdapter().getView(i, null, gvArea).findViewById(R.id.item_name)).getText().toString();
		}
		return names;
	}

	@Test
	public void areasShownAndSelectedAreaListsItsDevices() {
		startHome();
		assertEquals(Arrays.asList("Hall", "Kitchen"), Arrays.asList(areaNames()));
		// Position 1 is the kitchen, so the hall lamp must leave the list and the gas valve
		// appear.
		gvArea.performItemClick(null, 1, 1);
		assertNull(rowNamed(lvDevice, "Hall lamp"));
		assertTrue(rowNamed(lvDevice, "Gas valve") != null);
	}

	@Test
	public void areaAddedWithTheTypesNameAndNotWithAnEmptyName() {
		startHome();
		menu(0);
		// Type position 0 with an empty name must be refused, so the gateway still holds only two
		// areas.
		popupList(R.id.gv_addAreaTable).performItemClick(null, 0, 0);
		press(DialogInterface.BUTTON_POSITIVE, "", R.id.edt_areaName);
		settle();
		assertEquals(2, gateway.areas.size());

		// Type position 1 pre-fills its name, Bedroom, and accepting it adds an area of type 2.
		popupList(R.id.gv_addAreaTable).performItemClick(null, 1, 1);
		assertEquals("Bedroom", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_areaName)).getText().toString());
		press(DialogInterface.BUTTON_POSITIVE, null, 0);
		waitFor(() -> gvArea.getCount() == 3);
		assertEquals("Bedroom", areaNames()[2]);
		// areas.get(size) reads the newest area only while area numbers run 1, 2, 3 without gaps.
		assertEquals(2, gateway.areas.get(gateway.areas.size()).type);
	}

	@Test
	public void areaRenamedAndDeleted() {
		startHome();
		// The long-click listener is called directly, with position 0, the hall.
		gvArea.getOnItemLongClickListener().onItemLongClick(gvArea, null, 0, 0);
		((ListView) activity.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
		press(DialogInterface.BUTTON_POSITIVE, "Lobby", R.id.edt_areaName);
		waitFor(() -> areaNames()[0].equals("Lobby"));

		gvArea.getOnItemLongClickListener().onItemLongClick(gvArea, null, 0, 0);
		((ListView) activity.findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
		// The delete dialog is confirmed with its negative button.
		press(DialogInterface.BUTTON_NEGATIVE, null, 0);
		waitFor(() -> gvArea.getCount() == 1 && rowNamed(lvDevice, "Gas valve") != null);
		// Deleting the hall also removed its lamp on the gateway, so only the gas valve remains.
		assertTrue(!gateway.areas.containsKey(s32Hall) && gateway.devices.size() == 1);
	}

	@Test
	public void deviceAddedByHandOnlyWithANameAndAnIdOfNineCharacters() {
		startHome();
		menu(1);
		// Device table position 2 opens the add dialog; an eight-character ID must be refused.
		popupList(R.id.gv_addDeviceTable).performItemClick(null, 2, 2);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_deviceAddr)).setText("12345678");
		press(DialogInterface.BUTTON_POSITIVE, "Desk switch", R.id.edt_deviceName);
		settle();
		assertEquals(2, gateway.devices.size());

		menu(1);
		popupList(R.id.gv_addDeviceTable).performItemClick(null, 2, 2);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_deviceAddr)).setText("123456789");
		// Nine characters are accepted, and the success toast follows the reply.
		press(DialogInterface.BUTTON_POSITIVE, "Desk switch", R.id.edt_deviceName);
		waitFor(() -> rowNamed(lvDevice, "Desk switch") != null);
		assertEquals("Control succeeded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceAddedByAutoPairing() {
		startHome();
		menu(1);
		popupList(R.id.gv_addDeviceTable).performItemClick(null, 2, 2);
		// Tapping the auto-code area starts pairing with the waiting device.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.layout_autocode).performClick();
		// The InCode notice reopens the dialog with the waiting device's ID.
		waitFor(() -> "A1B2C3D4E5".equals(((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_deviceAddr)).getText().toString()));
		press(DialogInterface.BUTTON_POSITIVE, "Front door", R.id.edt_deviceName);
		waitFor(() -> rowNamed(lvDevice, "Front door") != null);
		// Number 3 follows the two seeded devices, and type 12 comes from the waiting entry.
		assertEquals(12, gateway.devices.get(3).type);
	}

	@Test
	public void deviceRenamedAndDeleted() {
		startHome();
		operate(rowNamed(lvDevice, "Hall lamp"), 0);
		// The rename dialog reuses the edt_areaName field id.
		press(DialogInterface.BUTTON_POSITIVE, "Reading lamp", R.id.edt_areaName);
		waitFor(() -> rowNamed(lvDevice, "Reading lamp") != null);

		operate(rowNamed(lvDevice, "Reading lamp"), 1);
		press(DialogInterface.BUTTON_NEGATIVE, null, 0);
		waitFor(() -> rowNamed(lvDevice, "Reading lamp") == null);
		assertEquals(1, gateway.devices.size());
	}

	@Test
	public void deviceOpenedAndClosedWithTheRepliedStatusShown() {
		startHome();
		rowNamed(lvDevice, "Hall lamp").findViewById(R.id.btn_open).performClick();
		waitFor(() -> "Open".equals(status("Hall lamp")));
		// Device 1 is the hall lamp; status 0 means open on the gateway as well.
		assertEquals(0, gateway.devices.get(1).status);
		rowNamed(lvDevice, "Hall lamp").findViewById(R.id.btn_close).performClick();
		waitFor(() -> "Closed".equals(status("Hall lamp")));
		assertEquals("Control succeeded", ShadowToast.getTextOfLatestToast());
	}

	private String status(String strName) {
		return ((TextView) rowNamed(lvDevice, strName).findViewById(R.id.tv_status)).getText().toString();
	}

	@Test
	public void offlineAddShowsTheOfflineTip() {
		startHome();
		// Closing the gateway ends the socket, and the reader's cleanup then sets the online flag
		// to 0.
		gateway.close();
		waitFor(() -> com.network.MaSingleton.getSingleton().getCmsDevOnlineInfo().getIsOnline() == 0);
		menu(1);
		popupList(R.id.gv_addDeviceTable).performItemClick(null, 2, 2);
		assertEquals("The gateway is offline", ShadowToast.getTextOfLatestToast());
		// A null latest dialog means no dialog was built during this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sideMenuOpensTheSceneScreen() {
		startHome();
		activity.findViewById(R.id.area_frame_menu_btn).performClick();
		ListView lvMenu = (ListView) activity.findViewById(R.id.lv_left_menu);
		assertEquals(View.VISIBLE, lvMenu.getVisibility());
		// Side menu position 1 must start the scene screen.
		lvMenu.performItemClick(null, 1, 1);
		assertEquals(MaSceneControlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
