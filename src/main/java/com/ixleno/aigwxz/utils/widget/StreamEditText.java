/*
 * Shows queued text chunks in an editable field one character at a time, like a typewriter.
 * setTypingText adds a chunk to mTypingTexts and, if no loop is running, posts
 * startTypingAnimation. That method posts one self-rescheduling Runnable that appends a character
 * every DURATION_PER_CHAR ms. When a chunk is done, the Runnable moves mTypingPosition to the next
 * chunk; after the last one it calls onClose. Once the text holds a triple-backtick fence after
 * its first character, the text from that fence is redrawn as a span that copies it to the
 * clipboard when tapped.
 */
package com.ixleno.aigwxz.utils.widget;

import logging.core.util.AppLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.utils.LliL_2;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.TextColorSizeHelper;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

public class StreamEditText extends androidx.appcompat.widget.AppCompatEditText implements ActivityCallback {
	/**
	 * Used as the first delay, the delay between characters and the pause before the next chunk.
	 */
	public static final long DURATION_PER_CHAR = 50; // 每个字符动画时长50毫秒
	// 回调接口
	public interface OnStreamListener {
		// 只有文本流输出完成后才会触发
		default void onClose() {}
		// 失败时触发
		default void onFailed() {}
	}
	/**
	 * Grows with each setTypingText until clearTypingText empties it; mTypingPosition indexes the
	 * chunk now being typed.
	 */
	private final List<String> mTypingTexts = new ArrayList<>();
	private volatile int mTypingPosition = 0;
	/**
	 * isTyping stops a second loop from starting, and isSend lets a new chunk restart typing after
	 * mTypingPosition has moved past 0.
	 */
	private volatile boolean isTyping = false;
	private volatile boolean isSend=false;

	/**
	 * Last chunk typed in full; a chunk equal to it is skipped, so chunks "ab","ab" show "ab" only
	 * once.
	 */
	private String mTypingTextOld = null;
	private OnStreamListener mOnStreamListener;
	/**
	 * Holds the latest loop so clearTypingText can remove its pending callback.
	 */
	private Runnable mTypingRunnable;

	
	public StreamEditText(@NonNull Context context) {
		super(context);
	}
	public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	private void scrollToBottom() {
		// 通知列表滑动到底部
		RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
	}
	/**
	 * Synchronized with setTypingText so the isTyping check and set cannot interleave; requires an
	 * element at mTypingPosition, which the Runnable reads when it is created.
	 */
	private synchronized void startTypingAnimation(TextView textView) {
		if (isTyping) {
			return;
		}
		isTyping = true;
		postDelayed(mTypingRunnable = new Runnable() {
			int currentIndex = 0;
			String text = mTypingTexts.get(mTypingPosition);
			// When the last chunk ends, mTypingPosition stays on it, so a restart rereads that
			// chunk, skips it as equal to mTypingTextOld and then advances to the new one.
			private void TypingFinish() {
				if (mTypingPosition < mTypingTexts.size() - 1) {
					mTypingPosition++;
					currentIndex = 0;
					text = mTypingTexts.get(mTypingPosition);
					postDelayed(this, DURATION_PER_CHAR);
				}else{
					isTyping = false;
					AppLogger.debug("finish");
				    if (mOnStreamListener != null) {
						mOnStreamListener.onClose();
					}
				}
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void run() {
				// Empty or repeated chunks produce no characters and go straight to the next
				// chunk.
				if (StringUtil.isEmpty(text) ||  text.equals(mTypingTextOld)) {
					TypingFinish();
				}else if (currentIndex < text.length()) {
					AppLogger.debug("currentIndex = " + currentIndex + ";text = " + text.charAt(currentIndex));
					// The full string is rebuilt from what the view shows, so earlier chunks and
					// any user edits are kept.
					String newText = textView.getText().toString() + text.charAt(currentIndex);

					// 代码块特殊处理
					int codeBlockStart = newText.indexOf("```");
					// A fence at index 0 is not styled. For "hi ```x" the start is 3 and there is
					// no second fence, so the end becomes 7 and the span covers "```x".
					if (codeBlockStart > 0) {
						int codeBlockEnd = newText.lastIndexOf("```");
						// With two or more fences the span stops at the start of the last one, so
						// for "a```b```" it covers "```b".
						if (codeBlockStart == codeBlockEnd) {
							// 代码块还没有关闭
							codeBlockEnd = newText.length();
						}
						List<String> codeBlocks = new ArrayList<>();
						String code = newText.substring(codeBlockStart, codeBlockEnd);
						List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
						spanInfos.add(new TextColorSizeHelper.SpanInfo(code , LliL_2.iiLl丨11LI(getContext(), 16),  Color.parseColor("#1B4A3A"),
								                                                   new ClickableSpan() {
							@Override
							public void onClick(@NonNull View widget) {
								// 点击复制代码块内容
								ClipboardHelper.getInstance(getContext()).copyWithPermission(getContext(), code);
								StreamEditText.this.showToast("复制成功");
								GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
							}
						}, false, false));

						// Each tick replaces the whole text, so spans are rebuilt from scratch.
						textView.setText(TextColorSizeHelper.getTextSpan(
								getContext(),
                          newText, spanInfos
													));
					} else {
						textView.setText(newText);
					}
					currentIndex++;
					// Scheduling only the next character keeps one pending callback per loop.
					postDelayed(this, DURATION_PER_CHAR);
				} else {
					mTypingTextOld = text;
					TypingFinish();
				}
				// Runs after every tick, including skipped chunks, so the list follows the growing
				// text.
				scrollToBottom();
			}
		}, DURATION_PER_CHAR);
	}
	/**
	 * The displayed text is left as is, and the running typing loop stops. isSend is set so the
	 * next setTypingText may start typing.
	 */
	public void clearTypingText() {
		removeCallbacks(mTypingRunnable);
		mTypingTexts.clear();
		mTypingPosition = 0;
		isTyping = false;
		isSend=true;
		mTypingTextOld = null;
	}
	public String getMMainText() {
		return getText() != null ? getText().toString() : "";
	}

	public boolean isSend() {
		return isSend;
	}
	public boolean isTyping() {
		return isTyping;
	}

	public void setOnStreamListener(OnStreamListener onStreamListener) {
		this.mOnStreamListener = onStreamListener;
	}
	public void setSend(boolean send) {
		isSend = send;
	}
	public void setTyping(boolean typing) {
		isTyping = typing;
	}
	public synchronized void setTypingText(String typingText) {
		mTypingTexts.add(typingText);
		AppLogger.debug( mTypingTexts.size()+"" );
		// Starts only when idle and either at the first chunk or after clearTypingText or
		// setSend(true); posting runs startTypingAnimation on the view's thread.
		if (!isTyping && (mTypingPosition == 0 || isSend)) {
            post(new Runnable() {
                @Override
                public void run() {
                    startTypingAnimation(StreamEditText.this);
                }
            });
		}
	}
}
