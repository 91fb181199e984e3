/*
 * Holds the latest area and device lists as whole-list references that NetManage's reader thread
 * swaps in. The per-area, per-type and IR remote views are rebuilt from the device list on every
 * call. Fields are volatile, so UI threads see a newly set list. The getters hand back the stored
 * list itself.
 */
package com.ndk.manage;

import com.database.SmartHomeDefined;
import com.tech.struct.StructArea;
import com.tech.struct.StructDevice;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/** The areas and devices that the gateway last reported. */
public class SmartDeviceManage {
	private static final SmartDeviceManage sSingleton = new SmartDeviceManage();
	/**
	 * Both lists start empty, so queries made before the first reply return empty lists or null.
	 */
	private volatile List<StructArea> mAreaList = new ArrayList<StructArea>();
	private volatile List<StructDevice> mDeviceList = new ArrayList<StructDevice>();

	public static SmartDeviceManage getSingleton() {
		return sSingleton;
	}

	public List<StructArea> getAreaList() {
		return mAreaList;
	}

	public void setAreaList(List<StructArea> list) {
		mAreaList = list;
	}

	/** Every device of every area. */
	public List<StructDevice> getDeviceList() {
		return mDeviceList;
	}

	public void setDeviceList(List<StructDevice> list) {
		mDeviceList = list;
	}

	/** The area's devices ordered by type, the order in which classifyDeviceByType groups them. */
	public List<StructDevice> getDeviceList(int s32AreaNo) {
		List<StructDevice> list = new ArrayList<StructDevice>();
		// The for-each reads mDeviceList once, so a concurrent setDeviceList does not disturb this
		// pass.
		for (StructDevice stDevice : mDeviceList) {
			if (stDevice.getAreaNo() == s32AreaNo) {
				list.add(stDevice);
			}
		}
		// The sort is stable, so devices of one type keep the order the gateway sent them in.
		list.sort(Comparator.comparingInt(StructDevice::getType));
		return list;
	}

	/** The devices grouped by type, in type order. */
	public List<List<StructDevice>> classifyDeviceByType(List<StructDevice> list) {
		// TreeMap keys ascend, so types 19, 3, 19 come out as [[3], [19, 19]].
		TreeMap<Integer, List<StructDevice>> mapType = new TreeMap<Integer, List<StructDevice>>();
		for (StructDevice stDevice : list) {
			if (!mapType.containsKey(stDevice.getType())) {
				mapType.put(stDevice.getType(), new ArrayList<StructDevice>());
			}
			mapType.get(stDevice.getType()).add(stDevice);
		}
		return new ArrayList<List<StructDevice>>(mapType.values());
	}

	/** The IR remote devices. */
	public List<StructDevice> getRemoteDeviceList() {
		List<StructDevice> list = new ArrayList<StructDevice>();
		for (StructDevice stDevice : mDeviceList) {
			if (stDevice.getType() == SmartHomeDefined.DEVICE_IR_REMOTE) {
				list.add(stDevice);
			}
		}
		return list;
	}

	/**
	 * The first match wins; the result is null when no device has the number.
	 */
	public StructDevice getDeviceByNo(int s32DevNo) {
		for (StructDevice stDevice : mDeviceList) {
			if (stDevice.getDevNo() == s32DevNo) {
				return stDevice;
			}
		}
		return null;
	}
}
