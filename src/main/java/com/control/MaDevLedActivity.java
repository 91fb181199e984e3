package com.control;

public class MaDevLedActivity extends com.zhcabnet.MaBaseActivity {
}
