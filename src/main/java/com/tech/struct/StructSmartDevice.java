/*
 * Plain mutable holder of a number, a type and a default name, each set separately through its
 * setter.
 */
package com.tech.struct;

/** A device reported while a search runs. */
public class StructSmartDevice {
	/**
	 * Starts at -1 rather than 0 until setDevNum runs.
	 */
	private int mDevNum = -1;
	private int mS32DevType;
	private String mStrDefName;

	public int getDevNum() {
		return mDevNum;
	}

	public void setDevNum(int devNum) {
		mDevNum = devNum;
	}

	public int getS32DevType() {
		return mS32DevType;
	}

	public void setS32DevType(int s32DevType) {
		mS32DevType = s32DevType;
	}

	public String getStrDefName() {
		return mStrDefName;
	}

	public void setStrDefName(String strDefName) {
		mStrDefName = strDefName;
	}
}
