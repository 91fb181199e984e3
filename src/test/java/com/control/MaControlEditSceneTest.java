package com.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zhcabnet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.GatewayStub;

/** The scene editors, opened from the scene screen as a person would. */
public class MaControlEditSceneTest extends GatewayTestBase {
	private MaSceneControlActivity scene;
	private ListView lvScene;
	/**
	 * Set by editor and read by saveAndReturn; receiveResult is given the same intent the scene
	 * screen started.
	 */
	private Intent editIntent;

	/** Opens the scene screen and waits for its list to show the scene (or its empty-list hint). */
	private void openScenes(String strName) {
		scene = Robolectric.buildActivity(MaSceneControlActivity.class).setup().get();
		lvScene = scene.findViewById(R.id.lv_scene);
		// With null the test expects no scenes, so the empty-list hint is the only sign that the
		// list request has been answered.
		waitFor(() -> strName == null ? scene.findViewById(R.id.add_scene_hint).getVisibility() == View.VISIBLE : rowNamed(lvScene, strName) != null);
	}

	/** Builds the editor that the scene screen just started. */
	private <T extends Activity> T editor(Class<T> cls) {
		// getNextStartedActivity consumes the intent, so each started editor can be fetched only
		// once.
		editIntent = shadowOf(scene).getNextStartedActivity();
		assertEquals(cls.getName(), editIntent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, editIntent).setup().get();
	}

	/** Long-presses the first row and picks the popup item: 0 edit actions, 1 edit timer. */
	private <T extends Activity> T editFirstRow(Class<T> cls, int s32Item) {
		lvScene.getOnItemLongClickListener().onItemLongClick(lvScene, null, 0, 0);
		((ListView) scene.findViewById(R.id.lv_list)).performItemClick(null, s32Item, s32Item);
		return editor(cls);
	}

	/** Saves, waits for the editor to end with RESULT_OK and hands that to the scene screen. */
	private void saveAndReturn(Activity editor) {
		editor.findViewById(R.id.btn_save).performClick();
		// Finishing is polled because the save goes out over the socket and the reply comes back
		// on another thread.
		waitFor(() -> editor.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// Delivers the result the scene screen would get on return; the later checks on its list
		// rely on it.
		shadowOf(scene).receiveResult(editIntent, Activity.RESULT_OK, null);
	}

	@Test
	public void addedSceneAppearsButEmptyNameSendsNothing() {
		openScenes(null);
		// Item 1 of the menu popup is expected to open the add editor.
		scene.findViewById(R.id.btn_menu).performClick();
		((ListView) shadowOf(scene.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_edit_area_listview))
				.performItemClick(null, 1, 1);
		MaControlEditSceneActivity editor = editor(MaControlEditSceneActivity.class);
		editor.findViewById(R.id.btn_save).performClick();
		settle();
		waitFor(() -> gateway.scenes.isEmpty() && !editor.isFinishing());

		((EditText) editor.findViewById(R.id.edt_name)).setText("Party");
		((Spinner) editor.findViewById(R.id.sp_type)).setSelection(4);
		saveAndReturn(editor);
		waitFor(() -> rowNamed(lvScene, "Party") != null && gateway.scenes.get(1).type == 4);
	}

	@Test
	public void editedActionsRunOnTheGateway() {
		int s32Area = gateway.addArea("Hall", 1).no;
		int s32Lamp = gateway.addDev(s32Area, "Lamp", 19, 0, 1).no;
		int s32Fan = gateway.addDev(s32Area, "Fan", 17, 0, 0).no;
		gateway.addDev(s32Area, "Tv", 17, 0, 0);
		// Lamp, Fan and Tv are numbered 1, 2 and 3, so ScenceInfo sends this action back as "2:2",
		// the fan with code 2 (close).
		GatewayStub.Scene stScene = gateway.addScene("Evening", 0);
		stScene.actions.put(s32Fan, 2);
		MaMainSlideMenuActivity main = startApp(1);
		// Tv is added last; its row shows that the device list has reached the app before the
		// editor needs it.
		waitFor(() -> rowNamed(main.findViewById(R.id.area_frame_listView), "Tv") != null);
		openScenes("Evening");
		MaControlEditSceneActivity editor = editFirstRow(MaControlEditSceneActivity.class, 0);
		View layoutDevice = editor.findViewById(R.id.layout_device);
		// Each device's spinner is tagged with its device number; the fan's stored code 2 is
		// expected to select position 2.
		waitFor(() -> ((Spinner) layoutDevice.findViewWithTag(s32Fan)).getSelectedItemPosition() == 2);

		((Spinner) layoutDevice.findViewWithTag(s32Lamp)).setSelection(1);
		saveAndReturn(editor);
		// Clicking the row runs the scene: CtrlScence applies lamp code 1 (open, status 1 to 0)
		// and fan code 2 (close, status 0 to 1).
		lvScene.performItemClick(null, 0, 0);
		waitFor(() -> stScene.actions.equals(Map.of(s32Lamp, 1, s32Fan, 2))
				&& gateway.devices.get(s32Lamp).status == 0 && gateway.devices.get(s32Fan).status == 1);
	}

	@Test
	public void timerSetShowsAsTimed() {
		GatewayStub.Scene stScene = gateway.addScene("Morning", 3);
		stScene.hour = 6;
		openScenes("Morning");
		MaControlEditSceneTimerActivity editor = editFirstRow(MaControlEditSceneTimerActivity.class, 1);
		TimePicker tpTime = editor.findViewById(R.id.tp_time);
		// Hour 6 comes back in ScenceInfo; waiting for the picker to show it means the info reply
		// was applied before the picker is changed.
		waitFor(() -> tpTime.getCurrentHour() == 6);

		tpTime.setCurrentHour(7);
		tpTime.setCurrentMinute(30);
		// Ticking cb_timed is what the row's "Timed" label is expected to follow once the list
		// reloads.
		editor.findViewById(R.id.cb_timed).performClick();
		saveAndReturn(editor);
		waitFor(() -> "Timed".equals(((TextView) rowNamed(lvScene, "Morning").findViewById(R.id.tv_mode)).getText().toString())
				&& stScene.hour == 7 && stScene.minute == 30);
	}

	@Test
	public void refusedSaveKeepsEditorOpenWithTip() {
		gateway.addScene("Away", 1);
		openScenes("Away");
		MaControlEditSceneActivity editor = editFirstRow(MaControlEditSceneActivity.class, 0);
		synchronized (gateway) {
			gateway.scenes.clear();
		}
		editor.findViewById(R.id.btn_save).performClick();
		waitFor(() -> editor.getString(R.string.all_ctrl_fail).equals(ShadowToast.getTextOfLatestToast()));
		// A refused save must leave the editor open.
		assertFalse(editor.isFinishing());
	}
}
