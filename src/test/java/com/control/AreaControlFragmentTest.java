package com.control;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;

import com.zhcabnet.R;

import org.junit.Test;

public class AreaControlFragmentTest extends GatewayTestBase {

	@Test
	public void areasShownAndSelectedAreaListsItsDevices() {
		int s32Hall = gateway.addArea("Hall", 1).no;
		int s32Kitchen = gateway.addArea("Kitchen", 3).no;
		gateway.addDev(s32Hall, "Hall lamp", 19, 0, 1);
		gateway.addDev(s32Kitchen, "Gas valve", 3, 0, 1);
		MaMainSlideMenuActivity activity = startApp(2);
		GridView gvArea = (GridView) activity.findViewById(R.id.gv_area);
		ListView lvDevice = (ListView) activity.findViewById(R.id.area_frame_listView);
		waitFor(() -> rowNamed(lvDevice, "Hall lamp") != null);

		gvArea.performItemClick(null, 1, 1);
		assertEquals(null, rowNamed(lvDevice, "Hall lamp"));
		assertEquals(true, rowNamed(lvDevice, "Gas valve") != null);
	}
}
