package com.control;

public class MaDevWirelessAlarmActivity extends com.zhcabnet.MaBaseActivity {
}
