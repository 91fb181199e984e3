package com.database;

import com.zhcabnet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup tables from reported event codes to the string resources shown for them. A code not
 * listed gets null from get, so callers need a fallback.
 */
public class AlarmDefined 
{
	/**
	 * Keys are four-digit strings, so a lookup must use the text form: "1100", not the number
	 * 1100. Going by the comments below, 1xxx codes are local wireless sensor events, 3xxx are
	 * remote ones and 99xx are system state.
	 */
	public static Map<String, Integer> ALARM = new HashMap<String, Integer>();
	static
	{
// Local Wl Sensor Alarm Type
 		ALARM.put("1100", R.string.alarm_1100); // Online
 		ALARM.put("1101", R.string.alarm_1101); // Offline
 		ALARM.put("1110", R.string.alarm_1110); // Alarm On
 		ALARM.put("1120", R.string.alarm_1120); // Alarm Off
 		ALARM.put("1131", R.string.alarm_1131); // Bypass, High Signal
 		ALARM.put("1132", R.string.alarm_1132); // Bypass, Low Temp
 		ALARM.put("1133", R.string.alarm_1133); // Bypass, ForceDetection
 		ALARM.put("1134", R.string.alarm_1134); // Bypass, SelfTest
 		ALARM.put("1137", R.string.alarm_1137); // Bypass, Manual
 		ALARM.put("1301", R.string.alarm_1301); // Report, Low Power
 		ALARM.put("1302", R.string.alarm_1302); // Report, Low Volt
 		ALARM.put("1306", R.string.alarm_1306); // Report, Wl Signal High
 		ALARM.put("1350", R.string.alarm_1350); // Hardware, Tamper
 		ALARM.put("1351", R.string.alarm_1351); // Hardware, Outer Tamper
 		ALARM.put("1370", R.string.alarm_1370); // Hardware, Peripheral Module Broken
 		ALARM.put("1381", R.string.alarm_1381); // Disarm, Manual
 		ALARM.put("1384", R.string.alarm_1384); // Disarm, Self Test
 		ALARM.put("1401", R.string.alarm_1401); // Network Broken
 		ALARM.put("1406", R.string.alarm_1406); // Wl Broken
 		ALARM.put("1455", R.string.alarm_1455); // Etm Alarm
  		ALARM.put("1570", R.string.alarm_1570); // Signal Big Lost
  		ALARM.put("1601", R.string.alarm_1601); // Sys Detection Alarm Off
  		ALARM.put("1602", R.string.alarm_1602); // Sys Detection Alarm On
  		ALARM.put("1701", R.string.alarm_1701); // App
  		ALARM.put("1901", R.string.alarm_1901); // Battery Alarm
 		ALARM.put("3301", R.string.alarm_3301); // Remote Low Power
 		ALARM.put("3302", R.string.alarm_3302); // Log Offline
 		ALARM.put("3350", R.string.alarm_3350); // Remote Tamper
 		ALARM.put("3351", R.string.alarm_3351); // Disarm
 		ALARM.put("3370", R.string.alarm_3370); // Remote Broken
 		ALARM.put("3381", R.string.alarm_3381); // Remote Failed
 		ALARM.put("3384", R.string.alarm_3384); // Local Control Remote
 		ALARM.put("3401", R.string.alarm_3401); // Remote Change State
 		ALARM.put("3441", R.string.alarm_3441); // Remote Hand Change State
 		ALARM.put("3570", R.string.alarm_3570); // Remote Phone Tamper
  		ALARM.put("3901", R.string.alarm_3901); // Remote Server MsgQueue Push Failed
  		ALARM.put("3994", R.string.alarm_3994); // Type Overflow
  		ALARM.put("3995", R.string.alarm_3995); // Sn Overflow
  		ALARM.put("9984", R.string.alarm_9984);	// Power Off
  		ALARM.put("9988", R.string.alarm_9988);	// Power On
  		ALARM.put("9991", R.string.alarm_9991);	// HD Remove
  		ALARM.put("9994", R.string.alarm_9994);	// HD Broken
  		ALARM.put("9995", R.string.alarm_9995);	// No Connect
  		ALARM.put("9996", R.string.alarm_9996);	// User Login
  		ALARM.put("9997", R.string.alarm_9997);	// User Logout
  		ALARM.put("9999", R.string.alarm_9999);	// Logic Off
 	}
	
	
	/**
	 * Unlike ALARM, these keys are Integer, so a lookup with a long or a string finds nothing.
	 * Operation codes run consecutively from 0x300000E0 to 0x300000E6.
	 */
	public static Map<Integer, Integer> OPER_EVENT = new HashMap<Integer, Integer>();
	static {
		OPER_EVENT.put(0x300000E0, R.string.open_event_user_login);//用户登录
		OPER_EVENT.put(0x300000E1, R.string.open_event_user_logout);//用户登出
		OPER_EVENT.put(0x300000E2, R.string.open_event_chang_para);//系统参数更改
		OPER_EVENT.put(0x300000E3, R.string.open_event_sync_time);//主机同步时间
		OPER_EVENT.put(0x300000E4, R.string.open_event_factory_def);//恢复出厂默认配置
		OPER_EVENT.put(0x300000E5, R.string.open_event_format_hdd);//硬盘格式化
		OPER_EVENT.put(0x300000E6, R.string.open_event_ch_ntp);//与NTP校时
	}
	
	/**
	 * System events use the 0x10000000 range, apart from the 0x30000000 operation codes.
	 */
	public static Map<Integer, Integer> SYS_EVENT = new HashMap<Integer, Integer>();
	static {
		SYS_EVENT.put(0x100000FF, R.string.sys_event_dvr_running);//本地DVR启动完毕
		SYS_EVENT.put(0x100000F0, R.string.sys_event_request_reboot);//收到远程重启命令
	}
}
