/*
 * Single-method callback receiving an index, a common value and a command string.
 */
package com.tech.custom;

public interface CallBackListener {
	void onVideoCallBack(int s32Index, int s32Common, String strCmd);
}
