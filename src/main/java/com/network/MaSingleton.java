/*
 * Holds the single shared CmsDevOnlineInfo, whose flag NetManage sets on every connect and close.
 */
package com.network;

public class MaSingleton {
	private static final MaSingleton sSingleton = new MaSingleton();
	private final CmsDevOnlineInfo mCmsDevOnlineInfo = new CmsDevOnlineInfo();

	public static MaSingleton getSingleton() {
		return sSingleton;
	}

	public CmsDevOnlineInfo getCmsDevOnlineInfo() {
		return mCmsDevOnlineInfo;
	}
}
