/*
 * Checks the lookup tables against the resources: each alarm and event code maps to a non-empty
 * string, and each on, off and media icon id loads as a drawable.
 */
package com.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DefinedTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void everyAlarmAndEventKeyHasAString() {
		for (Map<?, Integer> map : new Map[] { AlarmDefined.ALARM, AlarmDefined.OPER_EVENT, AlarmDefined.SYS_EVENT }) {
			for (Integer s32StringId : map.values()) {
				assertFalse(context.getString(s32StringId).isEmpty());
			}
		}
		// Code "1100" is expected to map to the Online text.
		assertEquals("Online", context.getString(AlarmDefined.ALARM.get("1100")));
	}

	@Test
	public void everyDeviceTypeHasBothIcons() {
		// Equal key sets mean no type has an on icon without an off icon, or the reverse.
		assertEquals(DeviceDefined.DeviceOn.keySet(), DeviceDefined.DeviceOff.keySet());
		for (Map<Integer, Integer> map : new Map[] { DeviceDefined.DeviceOn, DeviceDefined.DeviceOff, DeviceDefined.Media }) {
			for (Integer s32DrawableId : map.values()) {
				assertNotNull(context.getDrawable(s32DrawableId));
			}
		}
	}
}
