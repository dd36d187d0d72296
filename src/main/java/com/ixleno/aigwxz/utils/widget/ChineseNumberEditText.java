/*
 * Extends the app-compat edit text with two behaviours. A text watcher reports the field's current
 * length to an optional listener after each change. Touch handling keeps vertical drags inside the
 * field while it can scroll and lets the parent take them otherwise. All three constructors call
 * init, so the watcher is attached however the view is inflated or built. Changes made before a
 * listener is set are not reported.
 */
package com.ixleno.aigwxz.utils.widget;

import base.text.chinese.util.ChineseUtil;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.baseutils.util.PhoneUtil;

public class ChineseNumberEditText extends AppCompatEditText implements ActivityCallback {

    /**
     * Null until setOnEditListener is called; the watcher checks it on every change, so the
     * listener may be set or replaced at any time.
     */
    OnEditListener onEditListener;
    public interface OnEditListener {
        void onLength(int length);
    }

    public ChineseNumberEditText(Context context) {
        super(context);
        init();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private String filterInputText(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (ChineseUtil.isChinese(input.charAt(i)) || PhoneUtil.isNumeric(String.valueOf(input.charAt(i)))
                    || PhoneUtil.isDigit(input.charAt(i))||PhoneUtil.isPunctuation(input.charAt(i))) {
                sb.append(c);
            } else {
                showToast("仅支持输入汉字，数字及标点符号" );
            }
        }
        return sb.toString();
    }

    private void init() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Measures getText() rather than s, so the length is that of the whole field after
                // the edit; typing one character into "ab" reports 3.
                if (onEditListener != null)
                    onEditListener.onLength(getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchY = event.getY();//y坐标，单位px
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                //如果希望父层不拦截子层的触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
                //如果希望父层不拦截子层的触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Decided again on each move, so a drag can pass to the parent midway once the
                // field can no longer scroll.
                if (Utils.canVerticalScroll(this))
                    //如果希望父层不拦截子层的触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                else
                    //如果希望父层拦截子层的触摸事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // super still runs for every action, so cursor placement and the field's own scrolling go
        // on regardless of the parent requests.
        return super.onTouchEvent(event);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }
}
