package com.control;

/** Opens and closes the device with the base screen's controls. */
public class MaDevLedActivity extends MaDevBaseActivity {
}
