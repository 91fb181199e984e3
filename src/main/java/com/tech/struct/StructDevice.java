/*
 * Device record that XmlDevice.parseDeviceList builds from each Dev entry. Number, name, type,
 * subtype, area and actions are fixed at construction; only the status can change, through
 * setStatus.
 */
package com.tech.struct;

import java.util.List;

/** A device the gateway holds. Its status is 0 when open and 1 when closed. */
public class StructDevice {
	private final int mDevNo;
	private final String mName;
	private final int mType;
	private final int mSubType;
	private final int mAreaNo;
	private int mStatus;
	private final DevStatus mDevStatus;

	public StructDevice(int devNo, String name, int type, int subType, int areaNo, int status, List<Action> actions) {
		mDevNo = devNo;
		mName = name;
		mType = type;
		mSubType = subType;
		mAreaNo = areaNo;
		mStatus = status;
		// DevStatus stores the passed list itself, so later changes to it show through
		// getmActionList.
		mDevStatus = new DevStatus(actions);
	}

	public int getDevNo() {
		return mDevNo;
	}

	public String getName() {
		return mName;
	}

	public int getType() {
		return mType;
	}

	public int getSubType() {
		return mSubType;
	}

	public int getAreaNo() {
		return mAreaNo;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public DevStatus getDevStatus() {
		return mDevStatus;
	}

	/** The device's channels or readings, one action each. */
	public static class DevStatus {
		/**
		 * Each entry is one integer from the comma-separated Actions field, in the order received.
		 */
		private final List<Action> mActionList;

		public DevStatus(List<Action> actionList) {
			mActionList = actionList;
		}

		public List<Action> getmActionList() {
			return mActionList;
		}
	}

	/**
	 * A single integer reading, immutable once built.
	 */
	public static class Action {
		private final int mIntStatus;

		public Action(int intStatus) {
			mIntStatus = intStatus;
		}

		public int getIntStatus() {
			return mIntStatus;
		}
	}
}
