package com.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zhcabnet.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MaSceneControlActivityTest extends GatewayTestBase {
	private MaSceneControlActivity scene;
	private ListView lvScene;

	private void startScenes(int s32Count) {
		scene = Robolectric.buildActivity(MaSceneControlActivity.class).setup().get();
		lvScene = (ListView) scene.findViewById(R.id.lv_scene);
		waitFor(() -> lvScene.getAdapter() != null && lvScene.getCount() == s32Count);
	}

	@Test
	public void scenesListedWithTheirModeAndRefreshedFromTheMenu() {
		// Mode 1 is expected to read "Timed" on the row.
		gateway.addScene("Evening", 0).mode = 1;
		startScenes(1);
		View row = rowNamed(lvScene, "Evening");
		assertEquals("Timed", ((TextView) row.findViewById(R.id.tv_mode)).getText().toString());

		// Morning is added after the first load, so a second row appears only if menu item 0 asks
		// for the list again.
		gateway.addScene("Morning", 3);
		scene.findViewById(R.id.btn_menu).performClick();
		((ListView) shadowOf(scene.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_edit_area_listview))
				.performItemClick(null, 0, 0);
		waitFor(() -> lvScene.getCount() == 2);
		assertTrue(rowNamed(lvScene, "Morning") != null);
	}

	@Test
	public void sceneRunShowsSuccessOrFailure() {
		int s32Lamp = gateway.addDev(gateway.addArea("Hall", 1).no, "Hall lamp", 19, 0, 1).no;
		gateway.addScene("Evening", 0).actions.put(s32Lamp, 1);
		startScenes(1);
		lvScene.performItemClick(null, 0, 0);
		waitFor(() -> "Control succeeded".equals(ShadowToast.getTextOfLatestToast()));
		// The scene's code 1 (open) takes the lamp from status 1 to 0.
		assertEquals(0, gateway.devices.get(s32Lamp).status);

		// With no scenes left, CtrlScence replies Err 01, which is expected to show as the failure
		// tip.
		gateway.scenes.clear();
		lvScene.performItemClick(null, 0, 0);
		waitFor(() -> "Control failed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void sceneDeletedLeavesTheHint() {
		gateway.addScene("Evening", 0);
		startScenes(1);
		// Item 2 of the long-press popup deletes; here the dialog's negative button is the one
		// that confirms.
		lvScene.getOnItemLongClickListener().onItemLongClick(lvScene, null, 0, 0);
		((ListView) scene.findViewById(R.id.lv_list)).performItemClick(null, 2, 2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> scene.findViewById(R.id.add_scene_hint).getVisibility() == View.VISIBLE);
		assertTrue(gateway.scenes.isEmpty());
		assertNull(rowNamed(lvScene, "Evening"));
	}
}
