/*
 * Groups plain int codes used by the smart-home panels: device type codes, ZigBee module states,
 * remote-panel control kinds, switch values and logical key codes. The groups reuse the same
 * numbers. For example, 1 is DEVICE_SMOKE, ZB_OPEN, SW_STATUS_SWITCH and SW_SWITCH_ON, so a value
 * only has meaning together with the field it was read from. Some names also appear in
 * DeviceDefined with other values: DEVICE_CURTAIN is 8 here and 3 there.
 */
package com.database;

/**
 * 智能家居场景定义: 设备等相关定义
 */

public class SmartHomeDefined {
	
	//从这里开始是设备所用

	public static final int DEVICE_LIGHT = 7; // 光感panel

	/**
	 * Device type codes run from 0 to 25, each number used exactly once, though they are not
	 * declared in numeric order.
	 */
	public static final int DEVICE_TEMP = 9; // 温感panel
	
	public static final int DEVICE_SMOKE = 1; // 烟感panel
	public static final int DEVICE_GAS = 3; // 可燃气panel
	public static final int DEVICE_CO_SENSOR = 13 ; // 一氧化碳panel

	public static final int DEVICE_PROBE = 4; // 探测类panel
	public static final int DEVICE_WIND_LIGHT_RAIN = 15; //气象站
	public static final int DEVICE_CURTAIN = 8; // 窗帘(红外转发,红外转发二代)

	public static final int DEVICE_SWITCH = 0;      // 开关panel
	public static final int DEVICE_REMOTER = 5; // 遥控器panel     智能面板,风机盘管控制面板,情景面板
	
	public static final int DEVICE_WATER = 2; // 水浸panel
	public static final int DEVICE_WL_ALARM = 6; // 无线报警panel
	
	public static final int DEVICE_E_WINDOW = 18; // 电动天窗
	
	public static final int DEVICE_SOCKET = 17; // 空调插座
	public static final int DEVICE_DOOR_MAGNET = 10; // 门磁
	public static final int DEVICE_INFRA = 11; // 红外光栅
	public static final int DEVICE_INFRADE_TRANSMIT = 14; // 红外双鉴转发器
	public static final int DEVICE_DOOR_LOCK = 12; // 门锁
	public static final int DEVICE_BACKGROUND_MUSIC = 16; // 背景音乐
	
	public static final int DEVICE_COLOR_LED = 19; // 彩光灯带
	public static final int DEVICE_COLOR_TEMP_LED = 21; // 双向调节灯带
	public static final int DEVICE_LEVEL_LED = 20; // 单向调节光带

	
	//智能门锁
	public static final int DEVICE_IAS = 22;
	
	//end 设备相关
	
	public static final int DEVICE_IR_REPEATER = 23; // 红外转发器
	public static final int DEVICE_IR_REMOTE = 24; // 红外控制
	/**
	 * This is the highest device code; nothing above 25 is defined in this group.
	 */
	public static final int DEVICE_UNKOWN = 25; 
	
	// 以下是面板电子module所用
	public static final int ZB_UNKNOWN = 0; // 未知（初始状态）
	/**
	 * Module states 1 to 3 share their numbers with SW_SWITCH_ON, SW_SWITCH_OFF and
	 * SW_SWITCH_STOP.
	 */
	public static final int ZB_OPEN = 1; // 打开
	public static final int ZB_CLOSE = 2; // 关闭
	public static final int ZB_STOP = 3; // 停止
	
	//以下是遥控器panel所用
	public static final int SW_STATUS_SWITCH = 1; // 开关
	public static final int SW_STATUS_PROCESS = 2; // 进度
	public static final int SW_STATUS_PROCESSRGB = 3; // 带数据进度
	public static final int SW_STATUS_DIGITAL = 4; // 数字
	public static final int SW_STATUS_LOGICAL = 5; // 逻辑
	
	public static final int SW_SWITCH_ON = 1;
	public static final int SW_SWITCH_OFF = 2;
	public static final int SW_SWITCH_STOP = 3;
	
	/**
	 * Logical codes are grouped by tens digit: 1x general keys, 3x climate and orientation, 4x
	 * drying rack, 5x power and learning boards, 6x navigation, 7x music. No two share a value.
	 */
	public static final int SW_LOGICAL_MENU = 11; // 菜单
	public static final int SW_LOGICAL_BACK = 12; // 回车
	public static final int SW_LOGICAL_MULTI = 13; // 多操作
	public static final int SW_LOGICAL_SILENCE = 14; // 静音
	public static final int SW_LOGICAL_MODE = 15; // 模式
	
	/**
	 * Power on and off sit at 53 and 54, after the learning-board codes 51 and 52, which are
	 * declared further down.
	 */
	public static final int SW_LOGICAL_POWER_ON = 53; // 家电打开
	public static final int SW_LOGICAL_POWER_OFF = 54; // 家电关闭
	public static final int SW_LOGICAL_TEMPERATURE_UP = 33; // 温度向上
	public static final int SW_LOGICAL_TEMPERATURE_DOWN = 34; // 温度向下
	public static final int SW_LOGICAL_WIND_SPEED_UP = 35; // 风速向上
	public static final int SW_LOGICAL_WIND_SPEED_DOWN = 36; // 风速向下
	public static final int SW_LOGICAL_MODE_COLD = 37; // 制冷模式
	public static final int SW_LOGICAL_MODE_HOT = 38; // 制热模式
	public static final int SW_LOGICAL_MODE_WIND = 39; // 送风模式
	public static final int SW_LOGICAL_MODE_WET = 40; // 除湿模式
	
	public static final int SW_LOGICAL_RACK_UP = 41; // 逻辑；晾衣架升
	public static final int SW_LOGICAL_RACK_DOWN = 42; // 逻辑；晾衣架降
	public static final int SW_LOGICAL_RACK_LAMP = 43; // 逻辑；晾衣架照明
	public static final int SW_LOGICAL_RACK_DRY = 44; // 逻辑；晾衣架烘干
	public static final int SW_LOGICAL_RACK_FAN = 45; // 逻辑；晾衣架通风
	public static final int SW_LOGICAL_RACK_DISINFECT = 46; // 逻辑：晾衣架紫外线光
	
	public static final int SW_LOGICAL_STUDY_ON = 51;	// 逻辑：兼容型学习型板打开
	public static final int SW_LOGICAL_STUDY_OFF = 52;	// 逻辑：兼容型学习型板关闭
	/**
	 * These two are 32 and 31, placed in the climate range next to the temperature codes that
	 * start at 33.
	 */
	public static final int SW_LOGICAL_WIND_VERTICAL = 32;	// 逻辑：窗帘垂直
	public static final int SW_LOGICAL_WIND_HORIZONTAL = 31;	// 逻辑：窗帘水平
	
	public static final int SW_LOGICAL_UP = 61;	// 逻辑：上键
	public static final int SW_LOGICAL_DOWN = 62;	// 逻辑：下键
	public static final int SW_LOGICAL_LEFT = 63;	// 逻辑：左键
	public static final int SW_LOGICAL_RIGHT = 64;	// 逻辑：右键
	public static final int SW_LOGICAL_OK = 65;	// 逻辑：确认
	
	/**
	 * Play is 71 and pause is 72, declared in reverse order; the values, not the declaration
	 * order, identify the key.
	 */
	public static final int SW_LOGICAL_MUSIC_PAUSE = 72;	// 逻辑：音乐暂停
	public static final int SW_LOGICAL_MUSIC_PLAY = 71;	// 逻辑：音乐播放
	public static final int SW_LOGICAL_MUSIC_PRE = 73;	// 逻辑：音乐上一首
	public static final int SW_LOGICAL_MUSIC_NEXT = 74;	// 逻辑：音乐下一首
	public static final int SW_LOGICAL_MUSIC_UP = 75;	// 逻辑：音量+
	public static final int SW_LOGICAL_MUSIC_DOWN = 76;	// 逻辑：音量-
				
}
