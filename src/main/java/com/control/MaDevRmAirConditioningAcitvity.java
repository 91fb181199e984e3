package com.control;

public class MaDevRmAirConditioningAcitvity extends com.zhcabnet.MaBaseActivity {
}
