package com.control;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ndk.manage.NetManage;
import com.zhcabnet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.GatewayStub;

/** Runs each test against a fresh gateway stand-in at the port the app's settings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class GatewayTestBase {
	protected GatewayStub gateway;

	/** Devices waiting to pair, as on the stand-in's command line. */
	protected String[] waiting() {
		return new String[0];
	}

	@Before
	public void startGateway() throws Exception {
		gateway = new GatewayStub(RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.gateway_port), waiting());
		NetManage.getSingleton().connect(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopGateway() {
		gateway.close();
	}

	/** Runs the UI thread's messages until the condition holds: replies come from other threads. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			synchronized (gateway) {
				if (condition.getAsBoolean()) {
					return;
				}
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Gives a request that should not go out the time to reach the gateway all the same. */
	protected void settle() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Starts the app as a person would, and waits for the area and device lists. */
	protected MaMainSlideMenuActivity startApp(int s32AreaCount) {
		MaMainSlideMenuActivity activity = Robolectric.setupActivity(MaMainSlideMenuActivity.class);
		waitFor(() -> ((GridView) activity.findViewById(R.id.gv_area)).getCount() == s32AreaCount);
		return activity;
	}

	/** The row of the list whose text view tv_name reads the text, null before the list has rows. */
	protected static View rowNamed(ListView list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			View name = row.findViewById(R.id.tv_name);
			if (name != null && text.equals(((TextView) name).getText().toString())) {
				return row;
			}
		}
		return null;
	}
}
