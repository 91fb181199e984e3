package com.control;

public class MaDevDoorActivity extends com.zhcabnet.MaBaseActivity {
}
