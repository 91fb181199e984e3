package com.control;

public class MaDevColorTempLedActivity extends com.zhcabnet.MaBaseActivity {
}
