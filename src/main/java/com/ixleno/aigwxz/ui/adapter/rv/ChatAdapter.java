/*
 * Shows a chat conversation in a RecyclerView, with user, assistant and loading rows chosen from
 * each item's role, and types assistant replies out one character at a time. enqueue puts incoming
 * text pieces in a shared queue. When no typing is running, it scrolls to the target row and
 * starts animateText on that row's text view once the row is laid out. The typing runnable walks
 * the queue chunk by chunk and reposts itself every DELAY_MS. When the queue runs dry, it writes
 * the shown text back into the item and signals the close listener. reset and onReset clear the
 * queue and the counters between replies.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.utils.LliL_2;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.StreamInfo;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.TextColorSizeHelper;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.callback.MultiTextCallback;
import com.ixleno.baseutils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends ListAdapter<StreamInfo> implements ApiCall, ActivityCallback {
    private static final int ROLE_ASSISTANT = 0;
    private static final int ROLE_USER = 1;
    private static final int NO_ROLE = -1;
    /**
     * Text pieces waiting to be typed, in arrival order. chunkIndex points into this list, and
     * only reset empties it.
     */
    private List<String> pendingChunks = new ArrayList<>();

    /**
     * True while a typing runnable is scheduled or running. While it is set, animateText refuses
     * to start a second runnable and enqueue does not try to start one.
     */
    private volatile boolean typing = false;
    /**
     * Index into pendingChunks of the chunk being typed. It stays on the last chunk when typing
     * ends, so lastIndex can tell a restart to skip that chunk.
     */
    private volatile int chunkIndex = 0;
    /**
     * When this is false and chunkIndex has moved past 0, enqueue only queues new text and does
     * not start typing. reset sets it back to true.
     */
    private volatile boolean streaming = false;
    /**
     * Index of the last chunk typed in full. That chunk is skipped instead of being typed again.
     */
    private int lastIndex = -1;
    /**
     * Pause in milliseconds before the first character and between characters and chunks.
     */
    public static final long DELAY_MS = 50;
    /**
     * Notified once each time the queue has been typed to its end.
     */
    private MultiTextCallback closeListener;

    public ChatAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        // Posts a scroll request on the refresh bus. It runs after every typing step, so the
        // growing reply stays in view.
        RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
    }

    /**
     * 逐字显示队列中的文本片段
     */
    final synchronized void animateText(int position, TextView textView) {
        // A second call while a runnable is active would type the same chunk twice into the same
        // view, so the call is ignored.
        if (typing) {
            return;
        }
        typing = true;
        postDelayed(new Runnable() {
            int charIndex = 0;
            // Read when the runnable is built, so it uses chunkIndex as the previous run left it.
            // pendingChunks must hold an entry at that index.
            String fullText = pendingChunks.get(chunkIndex);
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // An empty chunk, or one already typed in full, moves straight on to the next
                // chunk.
                if (StringUtil.isEmpty(fullText) || chunkIndex == lastIndex) {
                    nextChunk();
                } else {
                    if (charIndex < fullText.length()) {
                        // The view's current text is the source: each step appends one character
                        // to whatever the view already shows.
                        String newText = textView.getText().toString() + fullText.charAt(charIndex);
                        int startIndex = newText.indexOf("```");
                        // A code fence counts only when it starts after the first character, so
                        // text that opens with a fence stays plain. Example: for "ab```x",
                        // startIndex is 2 and lastIndexOf also returns 2. endIndex therefore
                        // becomes 6, and the span covers "```x" with the fence kept.
                        if (startIndex > 0) {
                            int endIndex = newText.lastIndexOf("```");
                            if (startIndex == endIndex) {
                                endIndex = newText.length();
                            }
                            List<String> list = new ArrayList<>();
                            // The span text keeps the opening fence and stops before the closing
                            // one. Tapping the span copies exactly that text through the clipboard
                            // helper.
                            String code = newText.substring(startIndex, endIndex);
                            List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                            spanInfos.add(new TextColorSizeHelper.SpanInfo(code, LliL_2.iiLl丨11LI(getContext(), 16.0F), Color.parseColor("#1B4A3A"), new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    ClipboardHelper.getInstance(getContext()).copyWithPermission(getContext(),code);
                                    GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
                                }
                            }, false, false));
                            // The whole text is rebuilt as spans on every step, because the fence
                            // boundaries shift as characters arrive.
                            textView.setText(TextColorSizeHelper.getTextSpan(getContext(), newText, spanInfos));
                        } else {
                            textView.setText(newText);
                        }
                        charIndex++;
                        // The runnable reposts itself, so a single chain of posts types the whole
                        // chunk.
                        postDelayed(this, DELAY_MS);
                    } else {// 当前片段已显示完
                        // Recorded before advancing. If this was the last chunk, a later restart
                        // then skips it instead of typing it again.
                        lastIndex = chunkIndex;
                        nextChunk();
                    }
                }
                scrollToBottom();
            }

            private void nextChunk() {
                // Advances only while another chunk is queued. Example with three chunks: indexes
                // 0 and 1 advance, index 2 ends typing, and chunkIndex is left at 2.
                if (chunkIndex < pendingChunks.size() - 1) {
                    chunkIndex++;
                    charIndex = 0;
                    fullText = pendingChunks.get(chunkIndex);
                    postDelayed(this, DELAY_MS);
                } else {
                    // Cleared here so the next enqueue can start a new runnable. chunkIndex stays
                    // on the finished chunk.
                    typing = false;
                    // The position captured at start may no longer exist if rows were removed, so
                    // the write-back is guarded.
                    if (position < getItemCount()) {
                        getItem(position).setContent(textView.getText().toString());
                    }
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            }
        }, DELAY_MS);
    }

    /**
     * With false, chunks enqueued after the first chunk has advanced stay in the queue and typing
     * is not started for them.
     */
    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public void setCloseListener(MultiTextCallback closeListener) {
        this.closeListener = closeListener;
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter<?>.CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROLE_ASSISTANT:
                return new AssistantHolder();
            case ROLE_USER:
                return new UserHolder();
            default:
                return new LoadingHolder();
        }
    }


    public void onReset() {
        // Pending typing posts of this adapter are dropped; reset also sets streaming back to true.
        removeCallbacks();
        reset();
    }

    /**
     * Setting this directly bypasses the guard in animateText. Setting false while a runnable is
     * still posting lets a second runnable start.
     */
    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    @Override
    public int getItemViewType(int position) {
        StreamInfo bean = getItem(position);
        // Role strings other than "user" and "assistant" map to NO_ROLE, which onCreateViewHolder
        // turns into the loading row.
        if ("user".equals(bean.getRole())) {
            return ROLE_USER;
        } else if ("assistant".equals(bean.getRole())) {
            return ROLE_ASSISTANT;
        } else {
            return NO_ROLE;
        }
    }

    /**
     * Queues a text piece for the row at position. Typing starts only when nothing is typing and
     * either no chunk has advanced yet or streaming is on. Example: after "Hi" at index 0 has been
     * typed, enqueue("!") adds index 1 and typing starts. The runnable sees chunkIndex equal to
     * lastIndex, skips "Hi" and types "!".
     */
    public synchronized void enqueue(String content, int position) {
        pendingChunks.add(content);
        if (!typing && (chunkIndex == 0 || streaming)) {
            // The first post scrolls so the row gets created. The nested post waits for that
            // layout pass before looking up the holder.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().scrollToPosition(position);
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                            // Only an assistant row can animate. If the row isn't laid out or has
                            // another type, the chunk stays queued and no typing starts.
                            if (holder instanceof AssistantHolder) animateText(position, ((AssistantHolder) holder).contentView);
                            boolean isLoadingHolder = holder instanceof LoadingHolder;
                            boolean isUserHolder = holder instanceof UserHolder;

                        }
                    });

                }
            });
        }
    }

    public boolean isStreaming() {
        return streaming;
    }

    public boolean isTyping() {
        return typing;
    }


    /**
     * Must run before a new reply, so that chunkIndex and lastIndex don't refer to the previous
     * reply's queue.
     */
    public void reset() {
        pendingChunks.clear();
        chunkIndex = 0;
        typing = false;
        streaming = true;
        lastIndex = -1;
    }

    /**
     * Row for items with no known role. Its frame animation restarts from frame 0 on every bind,
     * so a recycled row doesn't resume mid-cycle.
     */
    final class LoadingHolder extends CommonViewHolder {
        private final ImageView animView;
        private final AnimationDrawable animDrawable;

        private LoadingHolder() {
            super(R.layout.item_chat_letf_anim);
            animView = findViewById(R.id.anim_iv);
            animDrawable = (AnimationDrawable) animView.getDrawable();
        }

        @Override
        public void bind(int position) {
            animDrawable.stop();
            animDrawable.selectDrawable(0);
            animDrawable.start();

        }
    }

    final class UserHolder extends CommonViewHolder {
        private final TextView contentView;
        private final ImageView avatarView;

        private UserHolder() {
            super(R.layout.item_chat_right);
            contentView = findViewById(R.id.content_tv);
            avatarView = findViewById(R.id.head_iv);
        }

        @Override
        public void bind(int position) {
            StreamInfo bean = getItem(position);
            contentView.setText(bean.getContent());
            // The avatar comes from the current session, not from the item, so every user row
            // shows the same picture. The gray head shows while it loads.
            ImageLoader.with(getContext())
                    .placeholder(R.mipmap.icon_head_gray)
                    .load(UserSession.getInstance().avatarUrl)
                    .into(avatarView);
        }
    }

    final class AssistantHolder extends CommonViewHolder {
        final TextView contentView;

        private AssistantHolder() {
            super(R.layout.item_chat_letf);
            contentView = findViewById(R.id.content_tv);
        }

        /**
         * Renders finished content. A fenced block that starts after the first character becomes a
         * tappable span, and all fence markers are removed from both the span text and the shown
         * text. Content must be non-null.
         */
        @Override
        public void bind(int position) {
            StreamInfo bean = getItem(position);
            int startIndex = bean.getContent().indexOf("```");
            if (startIndex > 0) {
                int endIndex = bean.getContent().lastIndexOf("```");
                if (startIndex == endIndex) {
                    endIndex = bean.getContent().length();
                }
                List<String> list = new ArrayList<>();
                String code = bean.getContent().substring(startIndex, endIndex).replaceAll("```", "");
                List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                spanInfos.add(new TextColorSizeHelper.SpanInfo(code, LliL_2.iiLl丨11LI(getContext(), 16.0F), Color.parseColor("#1B4A3A"), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ClipboardHelper.getInstance(getContext()).copyWithPermission(getContext(),code);
                        GravityEngineAutoTrackHelper.trackViewOnClick(widget,  "");
                    }
                }, false, false));
                contentView.setText(TextColorSizeHelper.getTextSpan(getContext(), bean.getContent().replaceAll("```", ""), spanInfos));
                // Needed for the ClickableSpan to receive taps. The plain branch does not set it.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                contentView.setText(bean.getContent());
            }
        }
    }

}
