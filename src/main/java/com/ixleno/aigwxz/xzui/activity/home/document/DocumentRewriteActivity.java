package com.ixleno.aigwxz.xzui.activity.home.document;
public class DocumentRewriteActivity extends android.app.Activity {}
