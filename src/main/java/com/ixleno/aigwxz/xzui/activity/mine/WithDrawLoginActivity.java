package com.ixleno.aigwxz.xzui.activity.mine;

import com.ixleno.aigwxz.R;

/**
 * The sign-in screen SetActivity opens (as a new task) after the user withdraws the privacy
 * consent: the phone, one-click and WeChat/QQ sign-in of MobileLoginActivity on the
 * activity_withdraw_login layout, whose views carry the same ids.
 */
public class WithDrawLoginActivity extends MobileLoginActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_login;
    }
}
