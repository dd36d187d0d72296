/*
 * Typewriter text view that appends each queued chunk with append and records the same characters
 * in mPureText. Chunks flow through setTypingText, startTypingAnimation and the tick Runnable as a
 * queue indexed by mTypingPosition, and onClose fires after the last chunk. appendCopyResultButton
 * adds an icon and a red "复制结果" link after the typed text; tapping the link copies mPureText.
 * clearTypingText stops the loop and empties both the queue and the display.
 */
package com.ixleno.aigwxz.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 打字机效果文本控件
 *
 * 复制按钮追加在末尾「  [图标] 复制结果」,
 * 复制内容仅包含纯文本, 不带 "复制结果" 标签
 */
public class StreamEditTextV1 extends AppCompatTextView {
	public static final long DURATION_PER_CHAR = 50;

	public interface OnStreamListener {
		default void onClose() {}
		default void onFailed() {}
	}

	private final List<String> mTypingTexts = new ArrayList<>();
	private volatile int mTypingPosition = 0;
	private volatile boolean isTyping = false;
	private volatile boolean isSend = false;

	private String mTypingTextOld = null;
	private OnStreamListener mOnStreamListener;
	/**
	 * Holds only the typed characters, without the icon or label, so the copy action and
	 * getMMainText return the plain text.
	 */
	private final StringBuilder mPureText = new StringBuilder();
	/**
	 * Kept so clearTypingText can remove the pending tick.
	 */
	private Runnable tick;

	public StreamEditTextV1(@NonNull Context context) {
		super(context);
	}
	public StreamEditTextV1(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	public StreamEditTextV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void startTypingDeferred() {
		startTypingAnimation(StreamEditTextV1.this);
	}

	/** 在文本末尾追加复制按钮 */
	@SuppressLint("SetTextI18n")
	private void appendCopyResultButton() {
		// Starts from the current text, so calling this twice adds two buttons.
		SpannableStringBuilder ssb = new SpannableStringBuilder(getText());
		// 添加间隔和图标
		ssb.append("  ");
		Drawable icon = androidx.core.content.ContextCompat.getDrawable(
				getContext(), R.mipmap.icon_deep_main_copy);
		if (icon != null) {
			// Icon side is 1.2 times the text size, e.g. 40px text gives a 48px icon.
			int size = (int) (getTextSize() * 1.2f);
			icon.setBounds(0, 0, size, size);
			// The single space is drawn as the icon.
			ssb.append(" ", new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// 追加复制标签
		int start = ssb.length();
		ssb.append("复制结果");
		int end = ssb.length();

		// The click area covers only the label characters between start and end.
		ssb.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				ClipboardHelper.getInstance(getContext()).copyWithPermission(getContext(), mPureText.toString());
				GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
			}
			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setColor(Color.RED);
				ds.setUnderlineText(false);
			}
		}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		setMovementMethod(LinkMovementMethod.getInstance());
		setText(ssb);
	}

	private synchronized void startTypingAnimation(StreamEditTextV1 textView) {
		if (isTyping) return;
		isTyping = true;
		tick = new Runnable() {
			int currentIndex = 0;
			String text = mTypingTexts.get(mTypingPosition);
			private void TypingFinish() {
				if (mTypingPosition < mTypingTexts.size() - 1) {
					mTypingPosition++;
					currentIndex = 0;
					text = mTypingTexts.get(mTypingPosition);
					postDelayed(this, DURATION_PER_CHAR);
				}else{
					isTyping = false;
					if (mOnStreamListener != null) mOnStreamListener.onClose();
				}
			}
			@SuppressLint("SetTextI18n")
			@Override
			public void run() {
				// Only null is skipped at once; an empty chunk has length 0, reaches the else
				// branch and becomes mTypingTextOld.
				if (text == null || text.equals(mTypingTextOld)) {
					TypingFinish();
				}else if (currentIndex < text.length()) {
					String chunk = String.valueOf(text.charAt(currentIndex));
					mPureText.append(chunk);
					// append adds to the existing text instead of rebuilding it, keeping earlier
					// spans.
					textView.append(chunk);
					currentIndex++;
					postDelayed(this, DURATION_PER_CHAR);
				} else {
					// 打字完成
					mTypingTextOld = text;
					TypingFinish();
				}
			}
		};
		postDelayed(tick, DURATION_PER_CHAR);
	}

	public void clearTypingText() {
		removeCallbacks(tick);
		mTypingTexts.clear();
		mTypingPosition = 0;
		isTyping = false;
		isSend = true;
		mTypingTextOld = null;
		mPureText.setLength(0);
		// Unlike clearing the queue alone, this also blanks the display and the copy text.
		setText("");
	}
	public String getMMainText() { return mPureText.toString(); }
	public boolean isSend() { return isSend; }
	public boolean isTyping() { return isTyping; }
	public void setOnStreamListener(OnStreamListener l) { this.mOnStreamListener = l; }
	public void setSend(boolean send) { isSend = send; }
	public void setTyping(boolean typing) { isTyping = typing; }
	public synchronized void setTypingText(String text) {
		mTypingTexts.add(text);
		// Same start rule as setTypingText elsewhere: idle, and either the first chunk or isSend
		// set.
		if (!isTyping && (mTypingPosition == 0 || isSend)) {
			post(() -> startTypingDeferred());
		}
	}
}
