/*
 * Assigns numeric codes to appliance types and maps each code to its on and off icon drawables. A
 * separate map holds the video type. The static block fills all three maps once when the class
 * loads, keyed by the constants above.
 */
package com.database;

import com.zhcabnet.R;

import java.util.HashMap;
import java.util.Map;

public class DeviceDefined
{
	/**
	 * Codes 1 through 16 each appear once below. No two constants share a value, so no put in the
	 * static block overwrites another.
	 */
	public static final int DEVICE_AIR			= 1;	//家电
	public static final int DEVICE_LED			= 7;	//LED灯带
	/**
	 * Talkback has no entry in any map. A lookup with 102 returns null, and unboxing that into an
	 * int throws NullPointerException.
	 */
	public static final int DEVICE_TALKBACK		= 102;	//对讲设备
	/**
	 * Video code 101 appears only in Media, not in DeviceOn or DeviceOff.
	 */
	public static final int DEVICE_VIDEO		= 101;	//网络视频
	public static final int DEVICE_LAMP			= 6;	//筒灯
	public static final int DEVICE_DOOR			= 4;	//门
	public static final int DEVICE_COLORLIGHT	= 2;	//灯带
	public static final int DEVICE_CURTAIN		= 3;	//窗帘
	public static final int DEVICE_WARM			= 16;	//恒温器
	public static final int DEVICE_MUSIC		= 8;	//背景音乐
	public static final int DEVICE_PROJECTOR	= 9;	//投影仪
	public static final int DEVICE_PWINDOW		= 10;	//电动窗帘
	public static final int DEVICE_RACK			= 11;	//晾衣架
	public static final int DEVICE_RIBBON		= 12;	//巧变帘
	public static final int DEVICE_TV			= 15;	//电视
	public static final int DEVICE_SWEEPER		= 13;	//扫地机器人
	public static final int DEVICE_SWITCH		= 14;	//开关	
	public static final int DEVICE_HOTWATER		= 5;	//电热水器
	
	/**
	 * Holds only the video code, mapped to its normal icon; it has no on/off pair.
	 */
	public static Map<Integer, Integer> Media = new HashMap<Integer, Integer>();
	/**
	 * DeviceOn and DeviceOff hold the same sixteen keys, so every type with an on icon also has an
	 * off icon.
	 */
	public static Map<Integer, Integer> DeviceOn = new HashMap<Integer, Integer>();
	public static Map<Integer, Integer> DeviceOff = new HashMap<Integer, Integer>();
	
	static
	{ 
		DeviceOn.put(DEVICE_AIR, R.drawable.device_air_on);
		DeviceOn.put(DEVICE_COLORLIGHT, R.drawable.device_colorlight_on);
		DeviceOn.put(DEVICE_CURTAIN, R.drawable.device_curtain_on);
		DeviceOn.put(DEVICE_DOOR, R.drawable.device_door_on);
		DeviceOn.put(DEVICE_HOTWATER, R.drawable.device_hotwater_on);
		DeviceOn.put(DEVICE_LAMP, R.drawable.device_lamp_on);
		DeviceOn.put(DEVICE_LED, R.drawable.device_led_on);
		DeviceOn.put(DEVICE_MUSIC, R.drawable.device_music_on);
		DeviceOn.put(DEVICE_PROJECTOR, R.drawable.device_projector_on);
		DeviceOn.put(DEVICE_PWINDOW, R.drawable.device_pwindow_on);
		DeviceOn.put(DEVICE_RACK, R.drawable.device_rack_on);
		DeviceOn.put(DEVICE_RIBBON, R.drawable.device_ribbon_on);
		DeviceOn.put(DEVICE_SWEEPER, R.drawable.device_sweeper_on);
		DeviceOn.put(DEVICE_SWITCH, R.drawable.device_switch_on);
		DeviceOn.put(DEVICE_TV, R.drawable.device_tv_on);
		// The thermostat code 16 uses the temperature drawables rather than a name matching the
		// constant.
		DeviceOn.put(DEVICE_WARM, R.drawable.device_temperature_on);

		DeviceOff.put(DEVICE_AIR, R.drawable.device_air_off);
		DeviceOff.put(DEVICE_COLORLIGHT, R.drawable.device_colorlight_off);
		DeviceOff.put(DEVICE_CURTAIN, R.drawable.device_curtain_off);
		DeviceOff.put(DEVICE_DOOR, R.drawable.device_door_off);
		DeviceOff.put(DEVICE_HOTWATER, R.drawable.device_hotwater_off);
		DeviceOff.put(DEVICE_LAMP, R.drawable.device_lamp_off);
		DeviceOff.put(DEVICE_LED, R.drawable.device_led_off);
		DeviceOff.put(DEVICE_MUSIC, R.drawable.device_music_off);
		DeviceOff.put(DEVICE_PROJECTOR, R.drawable.device_projector_off);
		DeviceOff.put(DEVICE_PWINDOW, R.drawable.device_pwindow_off);
		DeviceOff.put(DEVICE_RACK, R.drawable.device_rack_off);
		DeviceOff.put(DEVICE_RIBBON, R.drawable.device_ribbon_off);
		DeviceOff.put(DEVICE_SWEEPER, R.drawable.device_sweeper_off);
		DeviceOff.put(DEVICE_SWITCH, R.drawable.device_switch_off);
		DeviceOff.put(DEVICE_TV, R.drawable.device_tv_off);
		DeviceOff.put(DEVICE_WARM, R.drawable.device_temperature_off);
		
		Media.put(DEVICE_VIDEO, R.drawable.device_video_normal);
	}
}
