package com.control;

public class MaDevThreeSwitchActivity extends com.zhcabnet.MaBaseActivity {
}
