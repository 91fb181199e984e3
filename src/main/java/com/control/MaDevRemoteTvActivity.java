package com.control;

public class MaDevRemoteTvActivity extends com.zhcabnet.MaBaseActivity {
}
