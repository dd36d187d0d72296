package com.ixleno.aigwxz.xzui.activity.mine;
public class ChargeActivity extends android.app.Activity {}
