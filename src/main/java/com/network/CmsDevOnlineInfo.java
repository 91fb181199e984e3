package com.network;

/** Whether the app is connected to the gateway: 1 while connected, 0 otherwise. */
public class CmsDevOnlineInfo {
	private volatile int mIsOnline;

	public int getIsOnline() {
		return mIsOnline;
	}

	public void setIsOnline(int isOnline) {
		mIsOnline = isOnline;
	}
}
