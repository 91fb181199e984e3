package com.control;

public class MaDevIRListActivity extends com.zhcabnet.MaBaseActivity {
}
