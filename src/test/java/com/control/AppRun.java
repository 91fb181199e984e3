package com.control;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zhcabnet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app against a gateway that is already running (README: mvn -B test -Dtest=AppRun)
 * and prints what its area screen shows. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
	@Test
	public void run() throws InterruptedException {
		MaMainSlideMenuActivity activity = Robolectric.setupActivity(MaMainSlideMenuActivity.class);
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		print("Areas", (GridView) activity.findViewById(R.id.gv_area), R.id.item_name);
		print("Devices of the first area", (ListView) activity.findViewById(R.id.area_frame_listView), R.id.tv_name);
	}

	private static void print(String title, android.widget.AbsListView list, int s32TextId) {
		System.out.println(title + ":");
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(s32TextId);
			System.out.println("  " + text.getText());
		}
	}
}
