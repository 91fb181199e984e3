/*
 * Immutable area record that XmlDevice.parseAreaList builds from each Area entry, holding its
 * number, name, type and video channel.
 */
package com.tech.struct;

public class StructArea {
	private final int mAreaNo;
	private final String mName;
	private final int mType;
	private final int mVideoCh;

	public StructArea(int areaNo, String name, int type, int videoCh) {
		mAreaNo = areaNo;
		mName = name;
		mType = type;
		mVideoCh = videoCh;
	}

	public int getAreaNo() {
		return mAreaNo;
	}

	public String getName() {
		return mName;
	}

	public int getType() {
		return mType;
	}

	public int getVideoCh() {
		return mVideoCh;
	}
}
