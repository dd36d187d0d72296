/*
 * Runs a chat screen for one tool title. It shows a streamed AI conversation, saves it in
 * preferences under that title and sends each question with recent context. onCreateView binds the
 * views, registers for bus events and calls setupViews, which builds both adapters and ends with
 * loadArguments; that call restores saved history or seeds a first exchange. sendQuestion appends
 * the user item and a shared loading placeholder, then requestChat trims the context into
 * requestList and opens a stream. The stream callbacks replace the placeholder and feed text into
 * the adapter's typing queue, while the requesting flag and the adapter's typing state block new
 * sends.
 */
package com.ixleno.aigwxz.xzui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.helper.AccountDialog;
import com.ixleno.aigwxz.account.ClipboardHelper;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.callback.ApiCall;
import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.api.AiApiClient;
import com.ixleno.aigwxz.api.ConsumeManager;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.MultiTextCallback;
import com.ixleno.aigwxz.network.db.AppDatabase;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.FavoriteRecords;
import com.ixleno.aigwxz.network.requests.bean.SendBottomBean;
import com.ixleno.aigwxz.network.requests.bean.StreamChatErrInfo;
import com.ixleno.aigwxz.network.requests.bean.StreamChatInfo;
import com.ixleno.aigwxz.network.requests.bean.StreamInfo;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.network.requests.bean.ToolsBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.utils.widget.SlideRecyclerView;
import com.ixleno.aigwxz.xzui.BaseFragment;
import com.ixleno.aigwxz.xzui.activity.FavoriteRecordsActivity;
import com.ixleno.aigwxz.ui.adapter.rv.BaseRecyclerAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ChatAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.ChatExpAdapter;
import com.ixleno.aigwxz.ui.adapter.rv.SendBottomAdapter;
import com.ixleno.aigwxz.ui.dialog.DialogHelper;
import com.ixleno.ui.popup.PopupBuilders;
import com.ixleno.aigwxz.xzui.popup.PopupDialog;

import app.tls.certs.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends BaseFragment implements ApiCall, LoadingCallback, ActivityCallback {
    /**
     * Items shown on screen: user, assistant and the "load" placeholder. It is handed to the
     * adapter with setData, and the code indexes chatList and chatAdapter.getData() with the same
     * positions.
     */
    List<StreamInfo> chatList = new ArrayList<>();
    ChatAdapter chatAdapter;
    /**
     * Context sent to the server. It is rebuilt from the last historyLimit shown items only when
     * empty, then kept across requests with each answer appended; deletes and clearHistory also
     * remove from it.
     */
    List<StreamInfo> requestList = new ArrayList<>();
    private SlideRecyclerView chatRecycler;
    private NestedScrollView scrollView;
    private EditText inputEt;
    private ImageView sendIv;
    private LinearLayout expLayout;
    private RecyclerView expRecycler;
    private TextView expSubNameTv, expTitleTv;
    private View sendView, photoIv;
    private RecyclerView sendBottomRecycler;
    private SendBottomAdapter bottomAdapter;
    private String title;
    /**
     * Written inside the stream callbacks before they post to the main thread, and read on the
     * main thread by sendQuestion and the adapter close listener.
     */
    volatile boolean requesting = false;
    /**
     * Set by onScrolled: true while the view is within 100 px of the bottom, so refresh events
     * only follow the stream when the user has not scrolled up.
     */
    private boolean autoScroll = true;
    /**
     * historyLimit caps how many shown items seed a fresh context; maxListSize is the count above
     * which requestChat refuses to send and offers a reset.
     */
    private final int historyLimit = 20, maxListSize = 500;
    /**
     * One placeholder with role "load", created lazily and reused by every request, so a single
     * remove(loadingItem) takes it out of either list.
     */
    StreamInfo loadingItem;
    /**
     * Saved JSON read in loadArguments from "chat_data" under the title, defaulting to "[]", which
     * means nothing is saved.
     */
    String chatHistoryJson = null;
    /**
     * Keeps loadHistory from appending the saved list a second time; nothing in this class sets it
     * back to false.
     */
    private boolean historyLoaded = false;

    /**
     * Stores the title under "TITLE" and the tool under "TEXT", the keys loadArguments reads back.
     */
    public static ChatFragment newInstance(String title, ToolsBean bean) {
        Bundle args = new Bundle();
        ChatFragment fragment = new ChatFragment();
        args.putString("TITLE", title);
        args.putParcelable("TEXT", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, null);

        initViews(root);
        // The "refresh" subscription starts here and is removed in onDestroy; its handler uses
        // views that initViews has just bound.
        RxBus.get().register(this);
        // Must follow initViews, because setupViews and the loadArguments call at its end use the
        // bound fields.
        setupViews();
        return root;
    }

    /**
     * Scrolls the outer NestedScrollView that holds the RecyclerView; scrollToLastItem posts this
     * after positioning the list.
     */
    private void scrollDown() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void initViews(View root) {

        scrollView = root.findViewById(R.id.nested_scrollview);
        chatRecycler = root.findViewById(R.id.recycler_view);
        inputEt = root.findViewById(R.id.m_input_et);
        sendBottomRecycler = root.findViewById(R.id.send_bottom_recycler);
        sendIv = root.findViewById(R.id.m_send_iv);

        expLayout = root.findViewById(R.id.chat_exp_ll);
        expRecycler = root.findViewById(R.id.chat_exp_rv);
        expSubNameTv = root.findViewById(R.id.exp_subName_tv);
        expTitleTv = root.findViewById(R.id.exp_title_tv);

        // Same id as sendIv, so the click listener set on sendView handles taps on the send icon.
        sendView = root.findViewById(R.id.m_send_iv);
        photoIv = root.findViewById(R.id.photo_fetch_iv);

        // Each click goes through handleClick first, then is reported to the tracking helper.
        expTitleTv.setOnClickListener(v -> onTitleClick(v));
        sendView.setOnClickListener(v -> onSendClick(v));
        photoIv.setOnClickListener(v -> onPhotoClick(v));

    }

    /**
     * Empties both the shown list and the context, then saves the now empty list under this title,
     * so the next loadHistory finds nothing to restore.
     */
    private void clearHistory() {
        chatAdapter.getData().clear();
        requestList.clear();
        chatAdapter.notifyDataSetChanged();
        //保存数据并更新
        SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getData()));
    }

    private void handleClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.exp_title_tv) {
            //加载历史记录
            loadHistory();
            // Checked after loadHistory, so the toast appears only when the shown list is still
            // empty after restoring.
            if (chatList == null || chatList.isEmpty()) {
                showToast("暂无历史");
            }
        } else if (viewId == R.id.m_send_iv) {
            //发送按钮或底部文件功能按钮
            String inputContent = inputEt.getText().toString().trim();
            // With empty input the button toggles the bottom tool grid instead of sending. The tag
            // holds the drawable id last set as the toggle state, because an ImageView cannot
            // report its resource.
            if (StringUtil.isEmpty(inputContent)) {//无文字则处理按钮和底部功能布局
                // Grid open (cancel icon): close it and go back to the add icon.
                if (((int) sendIv.getTag()) == R.mipmap.icon_cancel) {
                    sendBottomRecycler.setVisibility(View.GONE);
                    sendIv.setImageResource(R.mipmap.icon_add);
                    sendIv.setTag(R.mipmap.icon_add);
                } else if (((int) sendIv.getTag()) == R.mipmap.icon_add) {
                    //无文字时的按钮事件:收起键盘
                    hideKeyboard(inputEt);
                    sendBottomRecycler.setVisibility(View.VISIBLE);
                    sendIv.setImageResource(R.mipmap.icon_cancel);
                    sendIv.setTag(R.mipmap.icon_cancel);

                } else {
                    sendBottomRecycler.setVisibility(View.VISIBLE);
                    sendIv.setImageResource(R.mipmap.icon_cancel);
                    sendIv.setTag(R.mipmap.icon_cancel);
                }
            } else {//发送信息请求
                // Text present: hide the grid and try to send; sendQuestion may still refuse and
                // keep the text.
                sendBottomRecycler.setVisibility(View.GONE);
                sendQuestion(inputContent);
            }
        } else if (viewId == R.id.photo_fetch_iv) {
            DialogHelper.showPhotoDialog(requireActivity());
        }
    }


    private void onTitleClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Opening the keyboard shows the send icon and hides the grid without touching the tag.
     * Closing it with empty input restores the add icon and tag.
     */
    private void onKeyboardChanged(boolean isOpen) {
        if (isOpen) {
            sendIv.setImageResource(R.mipmap.icon_send);
            sendBottomRecycler.setVisibility(View.GONE);
        } else {
            if (inputEt.getText().length() <= 0) {
                sendIv.setImageResource(R.mipmap.icon_add);
                sendIv.setTag(R.mipmap.icon_add);
            }
        }
    }


    /**
     * handleServerResponse already put the first character in the last item, so only the rest is
     * queued for the typing effect. For "Busy", the item shows "B" and "usy" is enqueued at the
     * last position.
     */
    private void showStreamText(String item) {
        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
        chatAdapter.enqueue(item.substring(1), chatAdapter.getItemCount() - 1);
    }


    private void onClearAllConfirm(PopupDialog p, View view) {
        clearHistory();
        p.dismiss();
        showToast("清空成功");
    }

    /**
     * Fills the input with text saved under "crop_txt", then puts the cursor at the end of
     * whatever the input holds.
     */
    private void restoreCropText() {
        String text = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(text)) {
            inputEt.setText(text);
        }
        int length = inputEt.getText().toString().length();
        length = length < 0 ? 0 : length;
        inputEt.setSelection(length);
    }

    /**
     * Reads the fragment arguments, restores or seeds the conversation and fills the bottom grid.
     * It runs from setupViews and again from resetChat.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
            ToolsBean toolsBean = bundle.getParcelable("TEXT");

            // Read before the branch because loadHistory and the seed check below both depend on
            // it.
            chatHistoryJson = (String) SPUtils.get("chat_data", title, "[]");
            // A tool with sample questions shows them and loads history only when the title is
            // tapped. Without questions, history loads right away.
            if (toolsBean.getQuestionList() != null && !toolsBean.getQuestionList().isEmpty()) {
                expLayout.setVisibility(View.VISIBLE);
                ChatExpAdapter expAdapter = new ChatExpAdapter();

                // Tapping a sample question sends its content as if it were typed.
                expAdapter.setOnItemClickListener((adapter, view, position) -> onQuestionClick(expAdapter, adapter, view, position));
                expAdapter.L丨丨lII丨II(toolsBean.getQuestionList());
                expRecycler.setAdapter(expAdapter);
                expRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
                inputEt.setHint("向AI提问");
                expSubNameTv.setText(toolsBean.getDesc());
                expTitleTv.getPaint().setUnderlineText(true);
            } else {
                expLayout.setVisibility(View.GONE);
                inputEt.setHint("想和我聊点什么？");
                loadHistory();
            }

            // Seeds a first exchange only when nothing is saved. firstContent becomes a user item
            // followed by the placeholder, and 650 ms later secondContent replaces the placeholder
            // through appendStreamItem.
            if (!StringUtil.isEmpty(toolsBean.firstContent) && "[]".equals(chatHistoryJson)) {
                //添加消息并加载
                if (!StringUtil.isEmpty(toolsBean.firstContent)) {
                    StreamInfo userInfo = new StreamInfo("user");
                    userInfo.setContent(toolsBean.firstContent);
                    chatList.add(userInfo);
                }

                if (loadingItem == null) {
                    loadingItem = new StreamInfo("load");
                }
                chatList.add(loadingItem);
                chatAdapter.notifyDataSetChanged();
                //延时加载,用户体验
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StreamInfo resInfo = new StreamInfo("assistant");

                        resInfo.setContent(toolsBean.secondContent);
                        appendStreamItem(resInfo);
                    }
                }, 650);
            }
        }
        // Fallback preference key; it is applied after the history read above.
        if (StringUtil.isEmpty(title)) {
            title = "chat";
        }

        // The bottom grid is refilled each time, so resetChat rebuilds it too.
        List<SendBottomBean> bottomList = buildBottomItems();
        bottomAdapter.丨I丨丨(bottomList);
    }


    private void sendQuestion(String content) {

        // Refuses while a request is in flight, while the adapter is still typing, or on a second
        // tap within 2000 ms; logged-out users go to login instead.
        if (Utils.isFastDoubleClick(2000) || requesting || chatAdapter.isTyping()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }

        // The question and the loading placeholder are added and shown after the length check and
        // before the request.
        final StreamInfo userChatInfo = new StreamInfo("user");
        userChatInfo.setContent(content);
        // The single serialized question must be under 2000 characters, the same bound
        // buildRequestJson keeps for the whole context; a longer question is rejected before
        // anything is added.
        String json = GsonUtils.beanToJson(userChatInfo);
        if (json.length() > 2000) {
            showToast("请精简提问内容后重试");
            return;
        }

        //加入到集合
        chatList.add(userChatInfo);
        chatAdapter.notifyItemInserted(chatList.size() - 1);

        if (loadingItem == null) {
            loadingItem = new StreamInfo("load");
        }
        chatList.add(loadingItem);
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        scrollListToBottom();
        requestChat(userChatInfo);
    }


    private void onPhotoClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    private void onSendClick(View view) {
        handleClick(view);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Popup anchored to the item's avatar with delete, copy, clear all and collect actions; the
     * position is the one captured at the long press.
     */
    private void showItemMenu(View view, int position) {
        new PopupBuilders.LayoutPopup(requireContext())
                .setAnimStyle(R.style.IOSAnimStyle)
                .setOnClick(R.id.del_tv, (p, v) ->
                        deleteItem(position, p, v)
                ).setOnClick(R.id.copy_tv, (p, v) ->
                        copyItem(position, p, v))
                .setOnClick(R.id.del_all_tv, (p, v) ->
                        onClearAllConfirm(p, v))
                .setOnClick(R.id.collect_tv, (p, v) ->
                        saveFavorite(view, p, v))
                .setGravity(Gravity.BOTTOM)
                .show(view.findViewById(R.id.head_iv));
    }

    /**
     * Saves the text currently displayed in the item's content view, not the stored item content,
     * as a favorite record.
     */
    private void saveFavorite(View view, PopupDialog p, View v) {
        View contentTV = view.findViewById(R.id.content_tv);
        String value = ((TextView) contentTV).getText().toString();
        FavoriteRecords records = new FavoriteRecords();
        records.record = value;
        AppDatabase.getHistoryDao().insertFavoriteRecord(records);
        p.dismiss();
        showToast("收藏成功");
    }

    /**
     * offset is the distance left to the bottom, child height minus viewport height minus scrollY.
     * With a 3000 px child and a 1000 px viewport, scrollY 1950 gives 50 and autoScroll is true;
     * scrollY 1800 gives 200 and it is false.
     */
    private void onScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        View child = view.getChildAt(0);
        int height = view.getHeight();
        int scrollHeight = child.getHeight();
        float offset = scrollHeight - height - scrollY;
        autoScroll = offset <= 100;
    }

    private void onQuestionClick(ChatExpAdapter expAdapter, BaseQuickAdapter adapter, View view
            , int position) {
        TextBean textBean = expAdapter.i丨1i(position);
        sendQuestion(textBean.content);
    }

    /**
     * loadArguments re-reads the saved JSON that clearHistory just overwrote; historyLoaded stays
     * true, so loadHistory will not append again.
     */
    public void resetChat() {
        clearHistory();
        loadArguments();
    }

    private void copyItem(int position, PopupDialog p, View v) {
        StreamInfo item = chatAdapter.getItem(position);
        ClipboardHelper.getInstance(getActivity()).copyWithPermission(getActivity(), item.getContent());
        p.dismiss();
    }

    /**
     * The item is looked up through chatList before the adapter removes that index, so the context
     * drops the same object; the shortened list is then saved.
     */
    private void deleteItem(int position, PopupDialog p, View v) {
        requestList.remove(chatList.get(position));
        chatAdapter.getData().remove(position);
        chatAdapter.notifyDataSetChanged();
        //保存数据并更新
        SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getData()));
        p.dismiss();
        showToast("删除成功");
    }


    /**
     * Skips when nothing is saved or the list is already loaded. The scroll is delayed 200 ms
     * after the notify.
     */
    private void loadHistory() {

        if ("[]".equals(chatHistoryJson) || historyLoaded) {
            return;
        }
        // A saved list whose JSON lacks the exact "role":"user" text is treated as invalid: the
        // key is reset to "[]" and nothing is shown.
        if (!chatHistoryJson.contains("\"role\":\"user\"")) {
            //清理错误key
            SPUtils.put("chat_data", title, "[]");
            return;
        }
        //获取历史记录集合
        List<StreamInfo> list = GsonUtils.jsonToList(chatHistoryJson, StreamInfo.class);
        chatList.addAll(list);
        historyLoaded = true;

        chatAdapter.notifyDataSetChanged();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollListToBottom();
            }
        }, 200);
    }

    /**
     * 消息数据打包 加载并处理
     *
     * @param userChatInfo
     */
    private void requestChat(StreamInfo userChatInfo) {

        // Above 500 shown items the question is not sent. Either dialog choice removes the
        // placeholder, and "confirm" (position 1) resets the chat first.
        if (chatAdapter.getData() != null && chatAdapter.getData().size() > maxListSize) {
            Utils.showTip(requireActivity(), "聊天记录过多，建议清空重置？", "取消", "确定", new ItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        //清空历史
                        resetChat();
                    }
                    chatAdapter.getData().remove(loadingItem);
                    chatAdapter.notifyDataSetChanged();

                }
            });
            return;
        }

        // The context is built only when empty, from the last 20 items in order. With 25 items, i
        // runs from 20 down to 1 and adds indices 5 through 24, which include the new question and
        // the placeholder.
        if (chatAdapter.getData() != null && requestList.isEmpty()) {
            int size = chatAdapter.getData().size();
            //默认加载20条历史(包含回答和提问)
            if (size > historyLimit) {
                for (int i = historyLimit; i > 0; i--) {
                    requestList.add(chatAdapter.getItem(size - i));
                }
            } else {
                requestList.addAll(chatAdapter.getData());
            }
        }
        //删除加载布局
        requestList.remove(loadingItem);

        //本次问答已正常收到，这里不重复处理
        if (!userChatInfo.equals(requestList.get(requestList.size() - 1))) {
            requestList.add(userChatInfo);
        }

        // Trims requestList in place, so later requests keep the trimmed context.
        String json = buildRequestJson();
        chatAdapter.reset();

        inputEt.setText("");
        hideKeyboard(inputEt);

        // Cleared again by the first onDetail, by onClose or by onFailed.
        requesting = true;
        // temp is the visible assistant item that replaces the placeholder and is filled by the
        // typing queue; tempAnswer collects the full answer text for the context.
        final StreamInfo temp = new StreamInfo("assistant");
        final StreamInfo tempAnswer = new StreamInfo("assistant");
        AiApiClient apiClient = new AiApiClient(requireContext());
        apiClient.startStream(json, new MultiTextCallback() {
            @Override
            public void onDetail(RequestHandle handle, String eventId, String type, String msg) {
                requesting = false;
                // Each stream event is parsed on the main thread because every branch touches the
                // adapter.
                post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            String strCode = jsonObject.getString("code");
                            // A string "code" of "406" cancels the stream, shows the login tip
                            // dialog and types the message in place of the placeholder; "400" does
                            // the same without the dialog. A missing "code" throws into the catch
                            // below.
                            if ("406".equals(strCode)) {
                                handle.cancel();
                                AccountDialog.getInstance().showMessage(requireActivity(), UserSession.getInstance().loginTip);
                                handleServerResponse(jsonObject, temp);
                            } else if ("400".equals(strCode)) {
                                handle.cancel();
                                handleServerResponse(jsonObject, temp);
                            } else {

                                StreamChatInfo info = GsonUtils.jsonToBean(msg, StreamChatInfo.class);
                                // On the first 200 chunk, temp has no content yet: one coin is
                                // consumed, the first character replaces the placeholder, and the
                                // rest is typed 50 ms later. With chunks "He" then "llo", the item
                                // shows "H", then "e" and "llo" are queued, and tempAnswer ends as
                                // "Hello".
                                if (info != null && info.code == 200) {
                                    if (temp.getContent() == null) {
                                        //仅首次扣次
                                        ConsumeManager consumeManager = new ConsumeManager(requireActivity());
                                        consumeManager.refreshCoins(1);

                                        temp.setContent(info.answer.substring(0, 1));
                                        chatAdapter.getData().set(chatAdapter.getItemCount() - 1, temp);
                                        tempAnswer.setContent(info.answer);
                                        // The context entry is added once, on the first chunk;
                                        // later chunks only grow its text.
                                        requestList.add(tempAnswer);
                                        //打字效果
                                        postDelayed(() -> appendAnswer(info), 50);
                                    } else {

                                        tempAnswer.setContent(tempAnswer.getContent() + info.answer);
                                        postDelayed(() -> appendRawAnswer(info), 50);
                                    }
                                } else if (info.code == 400) {//网络错误等情况
                                    handle.cancel();
                                    if (StringUtil.isEmpty(info.message)) {
                                        info.message = "服务器错误，请修改后重试!";
                                    }
                                    if (info.message.contains("timeout")) {
                                        info.message = "服务器连接超时，请重试!";
                                        Utils.showTip(requireActivity(), info.message, "取消", "知道了", null);
                                    } else {
                                        Utils.showTip(requireActivity(), info.message, "取消", "知道了", null);
                                    }
                                    temp.setContent(info.message.substring(0, 1));
                                    chatAdapter.getData().set(chatAdapter.getItemCount() - 1, temp);
                                    postDelayed(() -> appendMessage(info), 50);
                                } else if ("用户id不存在".equals(info.message)) {
                                    handle.cancel();
                                    Utils.goLogin(requireActivity());
                                } else {
                                    showToast(info.message);
                                    chatAdapter.getData().remove(loadingItem);
                                    chatAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {

                            // Any exception above, including a body that is not JSON, ends the
                            // stream. The body is then retried as an error bean: a 200 shows its
                            // first result, or its message if that lookup throws; anything else
                            // shows a generic toast.
                            handle.cancel();
                            StreamChatErrInfo info = GsonUtils.jsonToBean(msg, StreamChatErrInfo.class);
                            if (info != null && info.getCode() == 200) {
                                try {
                                    String s = (String) info.getData().getResults().get(0);
                                    temp.setContent(s);
                                } catch (Exception ee) {
                                    temp.setContent(info.getMessage());
                                }

                                chatAdapter.getData().remove(loadingItem);
                                chatAdapter.getData().add(temp);
                                chatAdapter.notifyItemChanged(chatAdapter.getItemCount());
                            } else {
                                chatAdapter.getData().remove(loadingItem);
                                chatAdapter.notifyDataSetChanged();
                                showToast("服务器错误，请修改后重试!");
                            }
                        }
                    }

                    // These run 50 ms after the first character was placed. appendMessage and
                    // appendAnswer skip that character; appendRawAnswer queues later chunks whole,
                    // without a notify.
                    private void appendMessage(StreamChatInfo info) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        chatAdapter.enqueue(info.message.substring(1), chatAdapter.getItemCount() - 1);
                    }

                    private void appendAnswer(StreamChatInfo info) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                        chatAdapter.enqueue(info.answer.substring(1), chatAdapter.getItemCount() - 1);
                    }

                    private void appendRawAnswer(StreamChatInfo info) {
                        chatAdapter.enqueue(info.answer, chatAdapter.getItemCount() - 1);
                    }
                });
            }

            @Override
            public void onClose() {
                requesting = false;
                chatAdapter.setStreaming(false);
            }

            @Override
            public void onFailed() {
                requesting = false;
                chatAdapter.setStreaming(false);
                post(() -> {
                    chatAdapter.getData().remove(loadingItem);
                    chatAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Recurses until the list is empty or its JSON is under 2000 characters with an odd item
     * count, dropping the oldest item each step. For 6 items serialized to 1500 characters, the
     * even count drops one and the recursive call returns the JSON of 5.
     */
    private String buildRequestJson() {
        String json = GsonUtils.beanToJson(requestList);
        //字数超出,则移除最早一条
        if (requestList.size() > 0 && json.length() >= 2000) {
            requestList.remove(0);
            json = buildRequestJson();
        }
        //条数为偶数则移除最早一条
        if (requestList.size() > 0 && requestList.size() % 2 == 0) {
            requestList.remove(0);
            json = buildRequestJson();
        }
        return json;
    }

    /**
     * 移除加载项并添加回答
     *
     * @param answerItem
     */
    @SuppressLint("NotifyDataSetChanged")
    private void appendStreamItem(StreamInfo answerItem) {
        if (chatAdapter != null) {

            if (loadingItem != null) {
                chatAdapter.removeItem(loadingItem);


            }
            chatAdapter.addItem(answerItem);
            chatAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Resets the adapter's typing state, puts the first character of "message" in the last slot
     * and types the rest 50 ms later. A missing "message" throws to the caller's catch.
     */
    final void handleServerResponse(JSONObject jsonObject, StreamInfo answerItem) throws JSONException {
        chatAdapter.onReset();
        String message = jsonObject.getString("message");
        answerItem.setContent(message.substring(0, 1));
        chatAdapter.getData().set(chatAdapter.getItemCount() - 1, answerItem);
        postDelayed(() -> showStreamText(message), 50);
    }

    /**
     * The order matters: both adapters must exist before the loadArguments call at the end uses
     * them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        //底部功能布局
        bottomAdapter = new SendBottomAdapter();
        bottomAdapter.setOnItemClickListener(bottomListener);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        sendBottomRecycler.setLayoutManager(layoutManager);
        sendBottomRecycler.setAdapter(bottomAdapter);
        //聊天布局
        chatAdapter = new ChatAdapter(requireContext());
        // Whenever the adapter reports close, the list is saved under the title, unless a request
        // is still flagged as running.
        chatAdapter.setCloseListener(new MultiTextCallback() {
            @Override
            public void onClose() {
                if (!requesting) {
                    SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getData()));
                }
            }
        });
        chatAdapter.setData(chatList);
        // Same removal as deleteItem, from the item's own delete button without the popup.
        chatAdapter.setOnItemChildClickListener(R.id.del_tv, new BaseRecyclerAdapter.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(RecyclerView recyclerView, View view, int position) {
                requestList.remove(chatList.get(position));
                chatAdapter.getData().remove(position);
                chatAdapter.notifyDataSetChanged();

                //保存数据并更新
                SPUtils.put("chat_data", title, GsonUtils.beanToJson(chatAdapter.getData()));

            }
        });
        chatAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View view, int position) {
                showItemMenu(view, position);
                // Returning false leaves the long press unconsumed after the menu opens.
                return false;
            }
        });

        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(requireContext());
        // Keeps short conversations aligned to the bottom of the list.
        chatLayoutManager.setStackFromEnd(true);
        chatRecycler.setLayoutManager(chatLayoutManager);
        chatRecycler.setAdapter(chatAdapter);

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });

        // Initial state: add icon with a matching tag, which handleClick reads to toggle the grid.
        sendIv.setImageResource(R.mipmap.icon_add);
        sendIv.setTag(R.mipmap.icon_add);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing switches the icon to send but keeps the tag, so the tag only tracks the
                // grid state; clearing the text resets both icon and tag to add.
                if (s.length() > 0) {
                    sendIv.setImageResource(R.mipmap.icon_send);
                } else {
                    sendIv.setImageResource(R.mipmap.icon_add);
                    sendIv.setTag(R.mipmap.icon_add);
                }
            }
        });
        // Tied to the activity; it drives the icon and grid changes in onKeyboardChanged.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), isOpen -> onKeyboardChanged(isOpen));
        loadArguments();
    }

    /**
     * Positions follow buildBottomItems: 0 opens the photo dialog and 1 opens the saved favorites.
     */
    OnItemClickListener bottomListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (position == 0) {
                //图片识别
                DialogHelper.showPhotoDialog(requireActivity());
            } else if (position == 1) {
                ///收藏的聊天记录
                startActivity(new Intent(requireContext(), FavoriteRecordsActivity.class));
            }
        }

    };

    /**
     * names and pics are parallel arrays, so entry i pairs each title with its icon; adding an
     * entry means adding to both arrays and to bottomListener.
     */
    public List<SendBottomBean> buildBottomItems() {
        String[] names = {"图片识别", "收藏记录"};
        int[] pics = {R.mipmap.icon_identify, R.mipmap.icon_collect};
        List<SendBottomBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SendBottomBean bean = new SendBottomBean();
            bean.setSendBottomPic(pics[i]);
            bean.setSendBottomTitle(names[i]);
            list.add(bean);
        }
        return list;
    }

    /**
     * Scrolls the list only when its last item is not already the last visible one, then posts the
     * outer scroll so it runs after that move.
     */
    private void scrollToLastItem() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecycler.getLayoutManager();
        int adapterLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int position = chatAdapter.getItemCount() - 1;
        if (adapterLastVisibleItemPosition != position) {
            chatRecycler.scrollToPosition(position);
        }
        scrollView.post(() -> scrollDown());
    }

    /**
     * Does nothing before the views are bound; posting lets pending inserts lay out before the
     * scroll.
     */
    private void scrollListToBottom() {
        if (chatRecycler == null) {
            return;
        }
        chatRecycler.post(() -> {
            scrollToLastItem();
        });
    }

    //刷新事件
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        if ("SCROLL_BOTTOM".equals(type)) {
            onScrollBottom();
        } else if ("camera_sysc".equals(type)) {
            restoreCropText();
        }
    }

    /**
     * 回到最底部
     */
    public void onScrollBottom() {
        if (autoScroll) {
            scrollListToBottom();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatAdapter.onReset();
        RxBus.get().unregister(this);
    }

}
