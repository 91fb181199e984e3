package com.control;

public class MaDevCurtainActivity extends com.zhcabnet.MaBaseActivity {
}
