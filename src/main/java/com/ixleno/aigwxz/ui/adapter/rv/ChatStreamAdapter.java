/*
 * Renders a chat list of question rows, answer rows and an animated typing placeholder, and plays
 * streamed answer chunks into an answer row one character at a time. addMessage queues each chunk
 * in messages and, when no animation is running, scrolls to the target row and waits a frame so
 * its AnswerViewHolder exists before typeText starts. The typing Runnable reschedules itself every
 * TYPING_DELAY_MS and walks the chunk list through currentIndex. When it runs out of chunks it
 * copies the shown text back into the item and fires the close listener. The typing and allowSend
 * flags decide when a new animation may begin, and reset clears all of this state.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.callback.MultiTextCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.StreamChatInfo;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.baseutils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChatStreamAdapter extends ListAdapter<StreamChatInfo> implements ApiCall {
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_ANSWER = 0;
    /**
     * Fallback from getItemViewType for an item with neither a question nor an answer;
     * onCreateViewHolder shows the animated placeholder for it.
     */
    private static final int TYPE_TYPING = -1;

    /**
     * Pause before the first character and between characters; a chunk of n characters takes n+1
     * runs, e.g. "Hi" appends H, then i, then finishes on the third run, about 150 ms after start.
     */
    public static final long TYPING_DELAY_MS = 50;

    public ChatStreamAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Chunks in arrival order; only reset clears it, so currentIndex keeps pointing into the same
     * growing list across one answer.
     */
    private List<String> messages = new ArrayList<>();
    private volatile int currentIndex = 0;
    /**
     * True while a typing Runnable is scheduled; cleared when advance runs out of chunks, by reset
     * or through setTyping.
     */
    private volatile boolean typing = false;
    private volatile boolean allowSend = false;

    /**
     * The early return keeps a second call from running a parallel loop that would interleave
     * characters in the same TextView.
     */
    final synchronized void typeText(final int position, TextView textView) {
        if (typing) {
            return;
        }

        typing = true;

        postDelayed(new Runnable() {
            int charIndex = 0;
            // Captured when the Runnable is created, so typing begins at whatever chunk
            // currentIndex points to, not necessarily the first.
            String text = messages.get(currentIndex);

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Empty chunks and a chunk equal to the last completed one are skipped without
                // typing, e.g. chunks "A" then "A" show A only once.
                if (!StringUtil.isEmpty(text) && !text.equals(lastAnswer)) {
                    if (charIndex < text.length()) {
                        // Appends to whatever the view already shows, so consecutive chunks join
                        // into one answer.
                        textView.setText(textView.getText().toString() + text.charAt(charIndex));
                        charIndex++;
                        postDelayed(this, TYPING_DELAY_MS); // 延迟 第一个字输入完后再延迟输出
                    } else {
                        lastAnswer = text;
                        advance();
                    }
                } else {
                    // 跳过已处理的消息
                    advance();
                }

                scrollToBottom();
            }

            private void advance() {
                // Reads messages.size() on every call, so chunks added by addMessage while this
                // loop runs are typed by the same loop instead of starting a new one.
                if (currentIndex < messages.size() - 1) {
                    currentIndex++;
                    charIndex = 0;
                    text = messages.get(currentIndex);
                    postDelayed(this, TYPING_DELAY_MS);
                } else {
                    // No chunks left; clearing the flag lets the next addMessage start typing
                    // again.
                    typing = false;

                    if (position < getItemCount()) {
                        // Stores the typed text in the item so a later rebind of this row through
                        // AnswerViewHolder.bind shows the whole answer.
                        getItem(position).answer = textView.getText().toString();
                    }


                    if (closeListener != null) {
                        closeListener.onClose();
                    }

                }
            }
        }, TYPING_DELAY_MS);
    }

    private void scrollToBottom() {
        // Called after every character or skipped chunk; posts a RefreshEvent on the "refresh" tag
        // for a subscriber that keeps the list at its end.
        RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
    }


    /**
     * Text of the last chunk typed to completion, compared in the Runnable to skip an identical
     * chunk.
     */
    private String lastAnswer = null;

    public synchronized void addMessage(String message, final int position) {
        messages.add(message);

        // A loop starts only when none is running and either currentIndex is still 0 or sending is
        // allowed; otherwise the chunk just waits in messages for the running loop.
        if (!typing && (currentIndex == 0 || allowSend)) {
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    // 确保目标项在视口外时也会滚动
                    getRecyclerView().scrollToPosition(position);

                    // 延迟一帧以确保ViewHolder已绑定
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            // Only an answer row starts typing; if the row is still a question or
                            // placeholder, or is not laid out yet, nothing is typed and typing
                            // stays false.
                            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                            if (holder instanceof AnswerViewHolder) {
                                typeText(position, ((AnswerViewHolder) holder).contentView);
                            } else if (holder instanceof TypingViewHolder) {

                            } else if (holder instanceof QuestionViewHolder) {

                            }
                        }
                    });
                }
            });
        }
    }

    public boolean isAllowSend() {
        return allowSend;
    }


    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public void setAllowSend(boolean allowSend) {
        this.allowSend = allowSend;
    }

    /**
     * Sets allowSend to true, so after a reset addMessage can start a loop whenever none is
     * running.
     */
    public void reset() {
        messages.clear();
        currentIndex = 0;
        typing = false;
        allowSend = true;
        lastAnswer = null;
    }

    @Override
    public void release() {
        ApiCall.super.release();
        // Clears the chunk queue and flags after the interface's own release.
        reset();
    }

    /**
     * Notified once, when a typing loop runs out of chunks.
     */
    private MultiTextCallback closeListener;


    public void setOnCloseListener(MultiTextCallback closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty question wins; otherwise a non-null answer, even an empty one, gives an
        // answer row, and a null answer gives the typing placeholder.
        StreamChatInfo item = getItem(position);
        if (!StringUtil.isEmpty(item.question)) {
            return TYPE_QUESTION;
        } else if (item.answer != null) {
            return TYPE_ANSWER;
        }
        return TYPE_TYPING;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_QUESTION:
                return new QuestionViewHolder();
            case TYPE_ANSWER:
                return new AnswerViewHolder();
            default:
                return new TypingViewHolder();
        }
    }


    final class QuestionViewHolder extends CommonViewHolder {
        private final TextView contentView;
        private final ImageView headView;

        private QuestionViewHolder() {
            super(R.layout.item_chat_right);


            contentView = (TextView) findViewById(R.id.content_tv);
            headView = (ImageView) findViewById(R.id.head_iv);
        }

        @Override
        public void bind(int position) {
            StreamChatInfo chatInfo = getItem(position);

            contentView.setText(chatInfo.question);

            // Shows the signed-in user's avatar from UserSession beside every question, with a
            // default head image until it loads.
            ImageLoader.with(getContext()).placeholder(R.mipmap.icon_defult_head).load(UserSession.getInstance().avatarUrl).into(headView);
        }
    }

    final class AnswerViewHolder extends CommonViewHolder {
        final TextView contentView;

        private AnswerViewHolder() {
            super(R.layout.item_chat_letf);

            contentView = (TextView) findViewById(R.id.content_tv);
        }

        @Override
        public void bind(int position) {
            StreamChatInfo chatInfo = getItem(position);

            contentView.setText(chatInfo.answer);
        }
    }

    final class TypingViewHolder extends CommonViewHolder {
        private final ImageView animView;
        private final AnimationDrawable animation;

        private TypingViewHolder() {
            super(R.layout.item_chat_letf_anim);
            animView = (ImageView) findViewById(R.id.anim_iv);
            animation = (AnimationDrawable) animView.getDrawable();
        }

        @Override
        public void bind(int position) {
            // Stops and rewinds to frame 0 before starting, so a recycled holder replays the
            // animation from the beginning.
            animation.stop();
            animation.selectDrawable(0);
            animation.start();
        }
    }
}
