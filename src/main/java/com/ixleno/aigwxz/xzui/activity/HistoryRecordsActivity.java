package com.ixleno.aigwxz.xzui.activity;
public class HistoryRecordsActivity extends android.app.Activity {}
