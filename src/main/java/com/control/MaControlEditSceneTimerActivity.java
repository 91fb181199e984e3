package com.control;

public class MaControlEditSceneTimerActivity extends com.zhcabnet.MaBaseActivity {
}
