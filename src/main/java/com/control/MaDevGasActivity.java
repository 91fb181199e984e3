package com.control;

public class MaDevGasActivity extends com.zhcabnet.MaBaseActivity {
}
