/*
 * Typewriter text view whose close is confirmed only after a pause. setTypingText queues a chunk,
 * cancels any pending close check and starts a loop whenever none is running. The loop types
 * characters every DURATION_PER_CHAR ms and rebuilds triple-backtick fences as copyable spans.
 * After the last chunk it moves mTypingPosition past that chunk and posts a check after
 * STREAM_CLOSE_DELAY that calls onClose once. clearTypingText bumps mTypingGeneration so an old
 * loop stops on its next tick.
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

/**
 * 打字机效果文本控件
 *
 * 延迟关闭机制: 打字完成后延迟500ms才触发onClose, 期间新数据可取消关闭
 */
public class StreamEditTextV2 extends androidx.appcompat.widget.AppCompatTextView implements ActivityCallback {
	/**
	 * Used as the first delay, the delay between characters and the pause before the next chunk.
	 */
	public static final long DURATION_PER_CHAR = 50; // 每个字符动画时长50毫秒
	/** 延迟关闭时间(毫秒): TypingFinish后延迟确认关闭 */
	private static final long STREAM_CLOSE_DELAY = 500L;
	// 回调接口
	public interface OnStreamListener {
		// 只有文本流输出完成后才会触发
		default void onClose() {}
		// 失败时触发
		default void onFailed() {}
	}
	private final List<String> mTypingTexts = new ArrayList<>();
	private volatile int mTypingPosition = 0;
	private volatile boolean isTyping = false;
	private volatile boolean isSend=false;

	private String mTypingTextOld = null;
	private OnStreamListener mOnStreamListener;

	/** 延迟关闭确认Runnable: 用于检测新数据到达时取消关闭 */
	private Runnable mCloseConfirmRunnable = null;
	/** 是否已经确认关闭流(防止重复调用onClose) */
	private volatile boolean mIsStreamClosed = false;
	/** 打字循环代数: clearTypingText后旧循环停止 */
	private volatile int mTypingGeneration = 0;

	
	public StreamEditTextV2(@NonNull Context context) {
		super(context);
	}
	public StreamEditTextV2(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	public StreamEditTextV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	private void scrollToBottom() {
		// 通知列表滑动到底部
		RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
	}
	private synchronized void startTypingAnimation(TextView textView) {
		if (isTyping) {
			return;
		}
		// Guards the list read in the Runnable's initializer.
		if (mTypingTexts.isEmpty()) {
			return;
		}
		isTyping = true;
		postDelayed(new Runnable() {
			int currentIndex = 0;
			final int generation = mTypingGeneration;
			// After an earlier finish, mTypingPosition already points at the new chunk: with "a"
			// typed, position is 1, and a later "b" lands at index 1.
			String text = mTypingTexts.get(mTypingPosition);
			private void TypingFinish() {
				if (mTypingPosition < mTypingTexts.size() - 1) {
					mTypingPosition++;
					currentIndex = 0;
					text = mTypingTexts.get(mTypingPosition);
					postDelayed(this, DURATION_PER_CHAR);
				}else{
					isTyping = false;
					// Points past the typed chunk, so a chunk added later starts the loop at itself
					// instead of typing this one again.
					mTypingPosition++;
					AppLogger.debug("TypingFinish, waiting for close confirmation");
					// 延迟STREAM_CLOSE_DELAY毫秒后确认
					// 如果没有新数据到达, 则触发onClose
					mCloseConfirmRunnable = new Runnable() {
						@Override
						public void run() {
							// 确认是否真的没有新数据了
							if (mTypingPosition >= mTypingTexts.size() - 1 && !mIsStreamClosed) {
								mIsStreamClosed = true;
								AppLogger.debug("Stream confirmed closed");
								if (mOnStreamListener != null) {
									mOnStreamListener.onClose();
								}
							} else {
								AppLogger.debug("New data arrived, cancel close confirmation");
							}
						}
					};
					// setTypingText removes this callback when a new chunk arrives within the 500
					// ms, so onClose waits for the next finish.
					postDelayed(mCloseConfirmRunnable, STREAM_CLOSE_DELAY);
				}
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void run() {
				// A loop started before the latest clearTypingText stops here.
				if (generation != mTypingGeneration) {
					return;
				}
				// There is no repeat check in this version, so equal consecutive chunks are each
				// typed.
				if (StringUtil.isEmpty(text)) {
					TypingFinish();
				}else if (currentIndex < text.length()) {
					AppLogger.debug("currentIndex = " + currentIndex + ";text = " + text.charAt(currentIndex));
					String newText = textView.getText().toString() + text.charAt(currentIndex);

					// 代码块特殊处理
					int codeBlockStart = newText.indexOf("```");
					// A fence at index 0 is not styled; one fence spans to the end of the text,
					// and two or more stop the span at the start of the last fence.
					if (codeBlockStart > 0) {
						int codeBlockEnd = newText.lastIndexOf("```");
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
								StreamEditTextV2.this.showToast("复制成功");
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
					postDelayed(this, DURATION_PER_CHAR);
				} else {
					TypingFinish();
				}
				// Runs after every tick, including empty chunks, so the list follows the text.
				scrollToBottom();
			}
		}, DURATION_PER_CHAR);
	}
	/** 清空所有状态, 重置打字机 */
	public void clearTypingText() {
		// 取消可能存在的延迟关闭确认
		if (mCloseConfirmRunnable != null) {
			// Stops a pending onClose from firing for the stream being cleared.
			removeCallbacks(mCloseConfirmRunnable);
			mCloseConfirmRunnable = null;
		}
		mIsStreamClosed = false;
		// Invalidates the running loop, whose next tick then returns.
		mTypingGeneration++;
		mTypingTexts.clear();
		mTypingPosition = 0;
		isTyping = false;
		// isSend is set here although the start rule in this version does not read it.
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
	/**
	 * 添加新打字文本到队列
	 *
	 * - 取消可能存在的延迟关闭确认(有新数据到达)
	 * - 重置 mIsStreamClosed 标志
	 * - 如果之前没有isTyping且列表有内容, 启动打字动画
	 */
	public synchronized void setTypingText(String typingText) {
		// 取消可能存在的延迟关闭确认
		if (mCloseConfirmRunnable != null) {
			// New data means the stream is still open, so the pending onClose is dropped.
			removeCallbacks(mCloseConfirmRunnable);
			mCloseConfirmRunnable = null;
		}
		mIsStreamClosed = false;

		mTypingTexts.add(typingText);
		AppLogger.debug("setTypingText, size: " + mTypingTexts.size());
		// Starts whenever no loop runs, because a finished loop already points past its chunks;
		// posting runs startTypingAnimation on the view's thread.
		if (!isTyping && !mTypingTexts.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    startTypingAnimation(StreamEditTextV2.this);
                }
            });
		}
	}
}
