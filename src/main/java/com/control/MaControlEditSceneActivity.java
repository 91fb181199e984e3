package com.control;

public class MaControlEditSceneActivity extends com.zhcabnet.MaBaseActivity {
}
