package com.control;

public class MaDevTempActivity extends com.zhcabnet.MaBaseActivity {
}
