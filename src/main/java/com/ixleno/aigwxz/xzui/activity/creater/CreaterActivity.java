/*
 * Builds a prompt-filling form from the intent's "creaters" list, validates it and hands the
 * collected values to the generation flow. initView reads the extras and decides from the first
 * entry whether values are stored by key in conditionsMap or by position in conditions. It then
 * inflates one row per entry: an option grid, a text input, or a collapsible group of inputs. Each
 * row's listeners write user input into that same store, and picking an example in the bottom
 * dialog overwrites rows through fillExampleValues. Tapping create runs submitCreate, which checks
 * custom boxes, required fields and login before requestCreate packs the store into ParamsInfos,
 * while a Handler turns result and warning messages into tips or a result screen.
 */
package com.ixleno.aigwxz.xzui.activity.creater;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.ixleno.aigwxz.callback.LoadingCallback;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.ItemsClickListener;
import com.ixleno.aigwxz.callback.StatusCallback;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.network.requests.bean.CreaterInfo;
import com.ixleno.aigwxz.network.requests.bean.DocumentInfoBean;
import com.ixleno.aigwxz.network.requests.bean.ExampleBean;
import com.ixleno.aigwxz.network.requests.bean.ParamsInfos;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.widget.ChineseNumberEditText;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.xzui.FlowResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.ResultShowActivity;
import com.ixleno.aigwxz.xzui.activity.mine.ChargeActivity;
import com.ixleno.aigwxz.ui.adapter.rv.SubTitleAdapter;
import com.ixleno.aigwxz.ui.adapter.OptionAdapter2;
import com.ixleno.aigwxz.ui.dialog.BottomDialog;
import com.ixleno.baseutils.util.ToastUtil;
import com.ixleno.baseutils.widget.GradientView;
import com.ixleno.baseutils.widget.GridViewForScrollView;
import logging.core.util.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are tagged with their promptIndex as a string so fillExampleValues can find them again; the
 * activity must be started with a non-empty "creaters" extra, since initView and submit logic read
 * its first entry.
 */
public class CreaterActivity extends BaseActivity implements LoadingCallback {

    /**
     * Positional values, one slot per entry in createrInfoList and indexed by promptIndex; starts
     * as all nulls and is what requestCreate sends when entries have no key.
     */
    List<String> conditions = new ArrayList<>();
    /**
     * promptIndex of every starred row, including starred inputs inside optional groups; these
     * slots are the required ones in positional mode.
     */
    List<Integer> starIndexes = new ArrayList<>();
    /**
     * Scratch list rebuilt from starIndexes on each create tap.
     */
    List<String> requiredConditions = new ArrayList<>();
    /**
     * Example labels gathered from every input row in build order; a label's position in this list
     * is also used as the index into exampleBeans.
     */
    private List<DocumentInfoBean.SubTitle> subTitles = new ArrayList<>();
    /**
     * Keyed values, seeded with empty strings for every key in initView before rows overwrite them
     * with defaults or input.
     */
    HashMap<String, String> conditionsMap = new HashMap<>();
    /**
     * Expanded flag of the optional group, kept under promptId.
     */
    HashMap<String, Boolean> optionalExpandedMap = new HashMap<>();
    String title, promptId, result;

    List<CreaterInfo> createrInfoList;

    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private ImageView backImageView;
    private TextView titleView;
    private GradientView createView;
    SubTitleAdapter exampleAdapter;
    /**
     * Built on first use by showExampleDialog and reused afterwards.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> dialog;
    /**
     * Keys checked on submit in keyed mode: every top-level type 1 entry plus the starred
     * top-level type 2 entries.
     */
    List<String> requiredKeys = new ArrayList<>();
    /**
     * Example presets from the "examples" extra; stays empty when that extra is missing.
     */
    List<ExampleBean> exampleBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creater2;
    }

    @Override
    protected void initView() {

        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        contentLayout = findViewById(R.id.layout);
        backImageView = findViewById(R.id.m_back_iv);
        createView = findViewById(R.id.m_create_tv);

        backImageView.setOnClickListener(v -> {
            onBackClick(v);
        });
        createView.setOnClickListener(v -> {
            onCreateButtonClick(v);
        });

        ImmersionBar.with(this)
                .titleBar(rootLayout)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        // Unchecked cast; the list must be present and non-empty because get(0) is read right
        // after.
        createrInfoList = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        List<ExampleBean> list = (List<ExampleBean>) getIntent().getSerializableExtra("examples");
        if (list != null) {
            exampleBeans.addAll(list);
        }
        // The first entry's key decides the mode for the whole form: a key means values go to
        // conditionsMap, no key means they go to conditions by promptIndex.
        if (createrInfoList.get(0).key != null) {
            for (CreaterInfo info : createrInfoList) {
                if (info.type == 1 || info.type == 2) {
                    conditionsMap.put(info.key, "");
                } else {
                    // Any type other than 1 or 2 is treated as a group here, so its createrInfos
                    // must not be null; each child key is seeded with an empty value.
                    for (CreaterInfo createrInfo : info.createrInfos) {
                        conditionsMap.put(createrInfo.key, "");
                    }
                }
            }
        }
        // Starts collapsed in the flag, so the first tap on a group header expands it.
        optionalExpandedMap.put(promptId, false);
        if (createrInfoList.get(0).key != null) {
            for (CreaterInfo info : createrInfoList) {
                if (info.type == 1) {
                    requiredKeys.add(info.key);
                } else if (info.type == 2) {
                    if (info.isShowStar) {
                        requiredKeys.add(info.key);
                    }
                }
            }
        }
        titleView.setText(title);
        // Sizes conditions to the entry count with null slots so conditions.set(promptIndex, ...)
        // works for any promptIndex below that count; e.g. three entries give [null, null, null].
        conditions.addAll(Arrays.asList(new String[createrInfoList.size()]));
        // Rows are added in list order; entries whose type is not 1, 2 or 3 get no row.
        for (int i = 0; i < createrInfoList.size(); i++) {
            if (createrInfoList.get(i).type == 1) {
                addTableItem(i, createrInfoList.get(i));
            } else if (createrInfoList.get(i).type == 2) {
                addInputItem(i, createrInfoList.get(i));
            } else if (createrInfoList.get(i).type == 3) {
                addOptionalGroup(i, createrInfoList.get(i));
            }
        }
    }

    //  选择模式有条件参数
    private void addTableItem(final int i, CreaterInfo createrInfo) {
        // Inflates an option grid row; the first option is stored as the default value, so infos
        // needs at least one element, and a starred row's promptIndex joins starIndexes.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View space = view.findViewById(R.id.space);
        TextView name = (TextView) view.findViewById(R.id.m_name_tv);
        ImageView img = (ImageView) view.findViewById(R.id.m_star_iv);
        GridViewForScrollView table = (GridViewForScrollView) view.findViewById(R.id.m_table_gv);
        ConstraintLayout cl = (ConstraintLayout) view.findViewById(R.id.tab_custom_cl);
        ChineseNumberEditText inputEt = (ChineseNumberEditText) view.findViewById(R.id.m_tab_input_et);
        TextView size = (TextView) view.findViewById(R.id.m_size_tv);
        // The top spacer shows only for the first row of the form.
        if (i == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }
        name.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            img.setVisibility(View.VISIBLE);
            starIndexes.add(createrInfo.promptIndex);
        } else {
            img.setVisibility(View.GONE);
        }
        //默认设置为选项第一个的值
        if (createrInfo.key != null) {
            conditionsMap.put(createrInfo.key, createrInfo.infos[0]);
        } else {
            conditions.set(createrInfo.promptIndex, createrInfo.infos[0]);
        }

        OptionAdapter2 adapter = new OptionAdapter2(this);
        adapter.setData(createrInfo.infos);
        table.setAdapter(adapter);
        // Selection handling is in handleOptionSelected, which receives this row's custom box, its
        // input and its counter.
        table.setOnItemClickListener((parent, itemView, position, id) -> handleOptionSelected(adapter, createrInfo, cl, inputEt, size, parent, itemView, position, id));

        // The tag lets fillExampleValues find this row under contentLayout.
        view.setTag("" + createrInfo.promptIndex);
        contentLayout.addView(view);

    }

    /**
     * Highlights the tapped option and stores its text, or for the custom option stores an empty
     * value and opens the custom box so typed text becomes the value; e.g. with infos {"A",
     * "自定义"}, tapping 0 stores "A" and hides the box, tapping 1 stores "" until the user types.
     */
    private void handleOptionSelected(OptionAdapter2 adapter, CreaterInfo createrInfo, ConstraintLayout cl, ChineseNumberEditText inputEt, TextView size, AdapterView<?> parent, View itemView, int position, long id) {
        // Redraws only when the selection really changes.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
        String value = createrInfo.infos[position];
        if ("自定义".equals(value)) {
            if (createrInfo.key != null) {
                conditionsMap.put(createrInfo.key, "");
            } else {
                conditions.set(createrInfo.promptIndex, "");
            }

            cl.setVisibility(View.VISIBLE);
            // The box is emptied on every custom pick, so earlier custom text is not kept.
            inputEt.setText("");
            inputEt.requestFocus();
            showKeyboard(inputEt);
            // A fresh edit listener is set on each custom pick; it keeps the stored value and the
            // counter in step with the box.
            inputEt.setOnEditListener(length -> updateCustomInput(size, createrInfo, inputEt, length));
        } else {
            cl.setVisibility(View.GONE);
            if (createrInfo.key != null) {
                conditionsMap.put(createrInfo.key, value);
            } else {
                conditions.set(createrInfo.promptIndex, value);
            }
        }

        // Analytics call for the grid click.
        GravityEngineAutoTrackHelper.trackListView(parent, itemView, position);
    }

    /**
     * The counter shows a fixed maximum of 20, e.g. 7 typed characters read "7/20"; the stored
     * value is the box's full text, not the length.
     */
    private void updateCustomInput(TextView size, CreaterInfo createrInfo, ChineseNumberEditText inputEt, int length) {
        size.setText(length + "/20");
        if (createrInfo.key != null) {
            conditionsMap.put(createrInfo.key, inputEt.getText().toString());
        } else {
            conditions.set(createrInfo.promptIndex, inputEt.getText().toString());
        }
    }

    //  添加输入参数
    @SuppressLint("SetTextI18n")
    private void addInputItem(final int i, CreaterInfo createrInfo) {
        // Inflates a top-level text input row whose value is stored on every text change; hint,
        // counter, length cap, numeric clamp, height and clear button all come from createrInfo.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View space = view.findViewById(R.id.space);
        TextView name = (TextView) view.findViewById(R.id.m_name_tv);
        ImageView img = (ImageView) view.findViewById(R.id.m_star_iv);
        EditText input = (EditText) view.findViewById(R.id.m_input_et);
        TextView size = (TextView) view.findViewById(R.id.m_size_tv);
        LinearLayout del = view.findViewById(R.id.m_delete_ll);
        //示例
        TextView tvExample = view.findViewById(R.id.tv_example);

        if (i == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }
        name.setText(createrInfo.title);

        if (createrInfo.isShowStar) {
            img.setVisibility(View.VISIBLE);
            starIndexes.add(createrInfo.promptIndex);
        } else {
            img.setVisibility(View.GONE);
        }

        // Each example string adds one entry to the shared subTitles list, which the example
        // dialog shows for all rows.
        if (createrInfo.examples != null) {
            tvExample.setVisibility(View.VISIBLE);
            for (String example : createrInfo.examples) {
                subTitles.add(new DocumentInfoBean.SubTitle("", "", example, false));
            }
        } else {
            tvExample.setVisibility(View.GONE);
        }
        // The listener is set even when the example link is hidden.
        tvExample.setOnClickListener(v -> {
            onInputExampleClick(v);
        });

        input.setHint(createrInfo.hintStr);

        // The counter starts at 0 of limit; a LengthFilter caps typing only when limit is
        // positive.
        if (createrInfo.isLimitNumber) {
            size.setVisibility(View.VISIBLE);
            size.setText("0/" + createrInfo.limit);
            if (createrInfo.limit > 0) {
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
            }
        } else {
            size.setVisibility(View.GONE);
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.debug("onTextChanged==" + s);
                // Numeric clamp: with limit 50, typing 75 replaces the text with 50 and moves the
                // cursor to the end, and that setText runs this method again with 50, which
                // passes. Empty or non-numeric text fails parsing and is caught, so no clamp
                // happens.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        int v = Integer.parseInt(s.toString());
                        int limit = createrInfo.limit;
                        if (v > limit) {
                            AppLogger.debug("onTextChanged==sss===" + s);
                            input.setText("" + limit);
                            input.setSelection(input.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (createrInfo.isLimitNumber) {
                    size.setText(s.length() + "/" + createrInfo.limit);
                }
                // Reads the box rather than s, so after a clamp the clamped value is what gets
                // stored.
                if (createrInfo.key != null) {
                    conditionsMap.put(createrInfo.key, input.getText().toString());
                } else {
                    conditions.set(createrInfo.promptIndex, input.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Number inputs get a numeric keyboard and no clear button, though the height step below
        // can show the button again.
        if (createrInfo.isNumber) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            del.setVisibility(View.GONE);
        }

        // Heights of 0 and 100 keep the layout default; any other value becomes a minimum height
        // in dp, and above 140 the clear button also appears, e.g. 200 gives a tall box with a
        // clear button, 120 a taller box without one.
        if (createrInfo.inputHeight != 0 && createrInfo.inputHeight != 100) {
            input.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
            if (createrInfo.inputHeight > 140) {
                del.setVisibility(View.VISIBLE);
                del.setOnClickListener(v -> {
                    onClearInputClick(createrInfo, input, v);
                });
            }
        }

        // While the box can scroll its own text, the parent is asked not to take the gesture until
        // the finger lifts; returning false leaves normal EditText touch handling in place.
        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(input)) {
                    //内容可滚动时，阻止父布局拦截触摸事件，抬起后恢复
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        view.setTag("" + createrInfo.promptIndex);
        contentLayout.addView(view);
    }

    @SuppressLint("SetTextI18n")
    private View buildInputView(final int i, CreaterInfo createrInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input2, null);

        TextView name = (TextView) view.findViewById(R.id.m_name_tv);
        ImageView img = (ImageView) view.findViewById(R.id.m_star_iv);
        EditText input = (EditText) view.findViewById(R.id.m_input_et);
        TextView size = (TextView) view.findViewById(R.id.m_size_tv);
        LinearLayout del = view.findViewById(R.id.m_delete_ll);
        //示例

        TextView tvExample = view.findViewById(R.id.tv_example);

        name.setText(createrInfo.title);

        if (createrInfo.isShowStar) {
            img.setVisibility(View.VISIBLE);
            starIndexes.add(createrInfo.promptIndex);
        } else {
            img.setVisibility(View.GONE);
        }


        // Examples from group children go into the same shared subTitles list.
        if (createrInfo.examples != null) {
            tvExample.setVisibility(View.VISIBLE);

            for (String example : createrInfo.examples) {
                subTitles.add(new DocumentInfoBean.SubTitle("", "", example, false));
            }
        } else {
            tvExample.setVisibility(View.GONE);
        }
        tvExample.setOnClickListener(v -> {
            onOptionalExampleClick(v);
        });

        input.setHint(createrInfo.hintStr);

        // Only the counter is shown here; typing length is not capped by a filter.
        if (createrInfo.isLimitNumber) {
            size.setVisibility(View.VISIBLE);
            size.setText("0/" + createrInfo.limit);
        } else {
            size.setVisibility(View.GONE);
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.debug("onTextChanged==" + s);
                // Same clamp as in addInputItem: a value above a positive limit is replaced by the
                // limit.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        int v = Integer.parseInt(s.toString());
                        int limit = createrInfo.limit;
                        if (v > limit) {
                            AppLogger.debug("onTextChanged==sss===" + s);
                            input.setText("" + limit);
                            input.setSelection(input.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (createrInfo.isLimitNumber) {
                    size.setText(s.length() + "/" + createrInfo.limit);
                }
                if (createrInfo.key != null) {
                    conditionsMap.put(createrInfo.key, input.getText().toString());
                } else {
                    conditions.set(createrInfo.promptIndex, input.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (createrInfo.isNumber) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            del.setVisibility(View.GONE);
        }
        // Same height rule as addInputItem: 0 and 100 keep the default, above 140 the clear button
        // is shown and wired to onClearInput2Click.
        if (createrInfo.inputHeight != 0 && createrInfo.inputHeight != 100) {
            input.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
            if (createrInfo.inputHeight > 140) {
                del.setVisibility(View.VISIBLE);
                del.setOnClickListener(v -> {

                    onClearInput2Click(createrInfo, input, v);
                });
            }
        }

        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(input)) {
                    //内容可滚动时，阻止父布局拦截触摸事件，抬起后恢复
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Tagged so fillExampleValues can reach it with findViewWithTag, which also searches
        // inside the group.
        view.setTag("" + createrInfo.promptIndex);

        return view;
    }

    private void addOptionalGroup(final int i, CreaterInfo createrInfo) {
        // Builds a collapsible group holding only the type 2 children of createrInfo; children of
        // other types get no view, and the group view itself has no tag.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_optional_info, null);
        LinearLayout title = view.findViewById(R.id.m_title_ll);
        ImageView arrow = (ImageView) view.findViewById(R.id.m_optional_arrow_iv);
        LinearLayout optionLl = (LinearLayout) view.findViewById(R.id.m_optional_ll);
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.m_optional_layout);

        for (int j = 0; j < createrInfo.createrInfos.size(); j++) {
            if (createrInfo.createrInfos.get(j).type == 2) {
                optionLayout.addView(buildInputView(j, createrInfo.createrInfos.get(j)));
            }
        }

        // The toggle reads and writes the flag under promptId, swapping the arrow icon and showing
        // or hiding the children.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the stored Boolean; initView puts that entry before any tap can happen.
                if (!optionalExpandedMap.get(promptId)) {

                    optionalExpandedMap.put(promptId, true);
                    arrow.setImageResource(R.mipmap.icon_triangle_bottom);
                    optionLl.setVisibility(View.VISIBLE);

                } else {

                    optionalExpandedMap.put(promptId, false);
                    arrow.setImageResource(R.mipmap.icon_triangle_right);
                    optionLl.setVisibility(View.GONE);

                }

                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        contentLayout.addView(view);
    }


    /**
     * Applies one example preset: each bean names a row by promptIndex, which must match a tagged
     * row. Option rows get the indexed option highlighted and bean.content stored; other rows get
     * their text set, which runs the row's TextWatcher and stores it as well.
     */
    private void fillExampleValues(List<ExampleBean> exampleBeans) {
        for (ExampleBean bean : exampleBeans) {
            View view = contentLayout.findViewWithTag(bean.promptIndex + "");
            if (bean.type == 1) {
                GridViewForScrollView table = (GridViewForScrollView) view.findViewById(R.id.m_table_gv);
                OptionAdapter2 adapter = (OptionAdapter2) table.getAdapter();
                // The highlight and the stored value both change here, and the custom box is
                // closed.
                adapter.selectedPosition = bean.infoIndex;
                adapter.notifyDataSetChanged();
                view.findViewById(R.id.tab_custom_cl).setVisibility(View.GONE);
                // Keyed mode is updated through the type 1 entry that has the same promptIndex.
                for (CreaterInfo info : createrInfoList) {
                    if (info.type == 1 && info.promptIndex == bean.promptIndex && info.key != null) {
                        conditionsMap.put(info.key, bean.content);
                    }
                }
                // The positional slot is written in both modes.
                conditions.set(bean.promptIndex, bean.content);
            } else {
                EditText input = (EditText) view.findViewById(R.id.m_input_et);
                // setText fires the row's TextWatcher, which writes the keyed or positional value
                // for this row.
                input.setText(bean.content);
                conditions.set(bean.promptIndex, bean.content);
            }
        }
    }

    /**
     * Shared click handler for back and create, chosen by view id. Create runs its gates in order
     * and stops at the first failure with a toast: an open custom box must hold non-blank text,
     * required values must be filled, and the user must be logged in. Only then is the quota check
     * run, and its success callback starts the request.
     */
    private void submitCreate(View v) {

        switch (v.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_create_tv:
                // Only top-level rows are checked; rows without the custom box get null from
                // findViewById and are skipped.
                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                    View child = contentLayout.getChildAt(i);
                    EditText inputEt = child.findViewById(R.id.m_tab_input_et);
                    View cl = child.findViewById(R.id.tab_custom_cl);
                    if (cl != null && inputEt != null) {
                        if (cl.getVisibility() == View.VISIBLE) {
                            if (StringUtil.isEmptyTrim(inputEt.getText().toString().trim())) {
                                ToastUtil.showToast(CreaterActivity.this, "请输入自定义内容！");
                                return;
                            }
                        }
                    }
                }
                // Keyed mode checks requiredKeys; isEmpty leads to the unfilled toast and
                // isEmptyTrim to a second toast asking for valid content.
                if (createrInfoList.get(0).key != null) {
                    for (int i = 0; i < requiredKeys.size(); i++) {
                        if (StringUtil.isEmpty(conditionsMap.get(requiredKeys.get(i)))) {
                            ToastUtil.showToast(CreaterActivity.this, "存在未填项，请输入内容！");
                            return;
                        } else {
                            if (StringUtil.isEmptyTrim(conditionsMap.get(requiredKeys.get(i)))) {
                                ToastUtil.showToast(CreaterActivity.this, "请输入有效内容！");
                                return;
                            }
                        }
                    }
                } else {
                    // Cleared first so repeated taps do not pile up entries from earlier taps.
                    requiredConditions.clear();
                    AppLogger.debug("List" + starIndexes.size() + "   conditions==" + conditions.size());
                    // Positional mode maps each starred promptIndex to its slot in conditions, so
                    // starred inputs inside groups are required here as well.
                    for (int i = 0; i < starIndexes.size(); i++) {
                        requiredConditions.add(conditions.get(starIndexes.get(i)));
                    }
                    AppLogger.debug("requiredConditionsList" + requiredConditions);
                    for (int i = 0; i < requiredConditions.size(); i++) {
                        if (StringUtil.isEmpty(requiredConditions.get(i))) {
                            ToastUtil.showToast(CreaterActivity.this, "存在未填项，请输入内容！");
                            return;
                        } else {
                            if (StringUtil.isEmptyTrim(requiredConditions.get(i))) {
                                ToastUtil.showToast(CreaterActivity.this, "请输入有效内容！");
                                return;
                            }
                        }
                    }
                }


                if (!UserSession.getInstance().isLoggedIn()) {
                    // The tip's second button, reported as type 1, opens login; the create tap
                    // ends here either way.
                    Utils.showTip(CreaterActivity.this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                        @Override
                        public void onItemsClick(int type) {
                            if (type == 1) {
                                Utils.goLogin(CreaterActivity.this);
                            }
                        }
                    });
                    return;
                } else {
                    // Status 3 only shows a toast, status 5 shows a toast and opens
                    // ChargeActivity, and onSuccess moves on to requestCreate; other statuses do
                    // nothing here.
                    Utils.writeRequestHelp(this, 1, new StatusCallback() {
                        @Override
                        public void onStatusChange(int type) {
                            switch (type) {
                                case 3:
                                    ToastUtil.showToast(CreaterActivity.this, R.string.today_trial_procedure);
                                    break;
                                case 5:
                                    ToastUtil.showToast(CreaterActivity.this, R.string.trial_procedure);
                                    startActivity(new Intent(CreaterActivity.this, ChargeActivity.class));
                                    break;
                            }
                        }

                        @Override
                        public void onSuccess(int count) {
                            //请求生成
                            requestCreate();
                        }
                    });
                }

                break;
        }
    }

    /**
     * Packs the form for FlowResultShowActivity: keyed mode sends conditionsMap with an empty
     * conditions list, positional mode sends the conditions list itself in place of that empty
     * list.
     */
    private void requestCreate() {
        ParamsInfos info = new ParamsInfos();
        info.content = "";
        info.promptId = promptId;
        info.conditions = new ArrayList<>();
        if (createrInfoList.get(0).key != null) {
            info.conditionsMap = conditionsMap;
        } else {
            info.conditions = conditions;
        }
        // The string argument is passed through as given.
        FlowResultShowActivity.start(CreaterActivity.this, "1038", info);
    }

    /**
     * Example links on group inputs open the same dialog over the shared subTitles list.
     */
    private void onOptionalExampleClick(View v) {
        showExampleDialog(subTitles);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Example links on top-level inputs open that same dialog; the row tapped does not change what
     * it lists.
     */
    private void onInputExampleClick(View v) {
        showExampleDialog(subTitles);

        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Back reuses submitCreate, whose back branch only finishes the activity.
     */
    private void onBackClick(View v) {
        submitCreate(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCreateButtonClick(View v) {
        submitCreate(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears the row only when the confirm tip returns type 1; the TextWatcher then stores the
     * empty value.
     */
    private void onClearInputClick(CreaterInfo createrInfo, EditText input, View v) {
        Utils.showTip(CreaterActivity.this, "是否要清空\"" + createrInfo.title + "\"文本？", "取消", "清空", new ItemsClickListener() {
            @Override
            public void onItemsClick(int type) {
                if (type == 1) {
                    input.setText("");
                }
            }
        });
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same confirm-then-clear as onClearInputClick, used by inputs inside groups.
     */
    private void onClearInput2Click(CreaterInfo createrInfo, EditText input, View v) {
        Utils.showTip(CreaterActivity.this, "是否要清空\"" + createrInfo.title + "\"文本？", "取消", "清空", new ItemsClickListener() {
            @Override
            public void onItemsClick(int type) {
                if (type == 1) {
                    input.setText("");
                }
            }
        });

        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    //显示示例
    private void showExampleDialog(List<DocumentInfoBean.SubTitle> subTitles) {
        // The dialog and its adapter are built once and bound to the list passed on that first
        // call; later calls only show it again.
        if (dialog == null) {
            dialog = new BottomDialog.Builder<>(this);
            dialog.setContentView(R.layout.dialog_stepwrite_title_example_selection)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
            iv_close.setOnClickListener(v -> {
                onDialogCloseClick(v);
            });
            exampleAdapter = new SubTitleAdapter(this);
            exampleAdapter.setData(subTitles);
            // Taps go to onExampleItemSelected with the same list.
            exampleAdapter.setOnItemClickListener((parent, view, position) -> onExampleItemSelected(subTitles, parent, view, position));
            recyclerView.setAdapter(exampleAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        dialog.show();
    }

    /**
     * Dismisses only if the dialog has been built.
     */
    private void onDialogCloseClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Marks the tapped example selected and every other one unselected, comparing by identity with
     * the adapter's item. The preset applied is exampleBeans at the same position, so subTitles
     * and exampleBeans must share order. Tapping the already selected example changes no field
     * values, and the dialog is dismissed during the loop.
     */
    private void onExampleItemSelected(List<DocumentInfoBean.SubTitle> subTitles, RecyclerView parent, View view, int position) {
        for (DocumentInfoBean.SubTitle subTitle : subTitles) {
            if (subTitle == exampleAdapter.getItem(position)) {
                if (!subTitle.isSelected()) {
                    subTitle.setSelected(true);
                    // E.g. tapping the second entry applies exampleBeans.get(1).examples to the
                    // rows.
                    fillExampleValues(exampleBeans.get(position).examples);
                }

            } else {
                subTitle.setSelected(false);
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        }
        exampleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops queued messages so none reach the callback after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the looper of the thread that creates the activity; messages are ignored once it is
     * finishing. what 3000 shows flagged text, 1000 carries a result, 2500 shows a message, and
     * other codes do nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 3000:
                    String strIllegal = (String) msg.obj;
                    // Text longer than 15 characters is shortened to its first and last 6; e.g. a
                    // 20-character string shows characters 0–5, "...", then characters 14–19.
                    if (strIllegal.length() > 15) {//如果文本特别长了就只展示前六个和后六个文字
                        Utils.showTip(CreaterActivity.this, "'" + strIllegal.substring(0, 6) + "..." +
                                strIllegal.substring(strIllegal.length() - 6, strIllegal.length())
                                + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    } else {
                        Utils.showTip(CreaterActivity.this, "'" + strIllegal + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    }

                    break;
                case 1000:
                    String text = (String) msg.obj;

                    // Loading is dismissed before the text is checked; empty text shows a tip and
                    // no screen opens.
                    dismissLoading();
                    if (StringUtil.isEmpty(text)) {
                        Utils.showTip(CreaterActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                    } else {
                        result = text;
                        Intent resultIntent = new Intent();
                        resultIntent.setClass(CreaterActivity.this, ResultShowActivity.class);
                        // The result text reaches ResultShowActivity under the "result" extra.
                        resultIntent.putExtra("result", result);
                        startActivity(resultIntent);
                    }
                    break;
                case 2500:
                    // Reuses the text variable declared in the 1000 case; here loading is
                    // dismissed after the tip is shown.
                    text = (String) msg.obj;
                    Utils.showTip(CreaterActivity.this, text, "取消", "知道了", null);

                    dismissLoading();
                    break;
            }
            return false;
        }
    });
}
