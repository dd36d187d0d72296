package com.ixleno.aigwxz.xzui.activity.home;
public class PPTOutlineStreamActivity extends android.app.Activity {}
