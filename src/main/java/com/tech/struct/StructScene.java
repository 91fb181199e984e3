/*
 * Immutable scene record that XmlDevice.parseSceneList builds from each Scence entry, holding its
 * number, name, type and mode with the kind and bounds prefix already removed.
 */
package com.tech.struct;

public class StructScene {
	private final int mScenceNo;
	private final String mScenceName;
	private final int mScenceType;
	private final int mScenceMode;

	public StructScene(int scenceNo, String scenceName, int scenceType, int scenceMode) {
		mScenceNo = scenceNo;
		mScenceName = scenceName;
		mScenceType = scenceType;
		mScenceMode = scenceMode;
	}

	public int getScenceNo() {
		return mScenceNo;
	}

	public String getScenceName() {
		return mScenceName;
	}

	public int getScenceType() {
		return mScenceType;
	}

	public int getScenceMode() {
		return mScenceMode;
	}
}
