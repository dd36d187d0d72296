// Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseQuickAdapter (JitPack only), on RecyclerView: one
// item layout, a data list, item and child-view clicks, an empty view and a load-more module, with the
// obfuscated member names the app also calls. The holder type comes from the subclass's generic argument.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.LliL.iiLlu4e2811LI.iu4e28;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH>
        implements iu4e28<T, VH> {

    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private View emptyView;
    private int emptyLayoutResId;
    private boolean useEmpty = true;
    private BaseLoadMoreModule loadMoreModule;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(@NonNull VH holder, T item);

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Obfuscated name of getItem. */
    public T i丨1i(int position) {
        return getItem(position);
    }

    public int getItemPosition(@Nullable T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    // ---- data ----

    /** Shows this very list (later changes to it show after a notify). */
    public void setData(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Obfuscated name of setNewInstance: shows this very list. */
    public void 丨I丨丨(@Nullable List<T> list) {
        setData(list);
    }

    /** Replaces the content with a copy of the collection. */
    public void setList(@Nullable Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
    }

    /** Obfuscated name of setList. */
    public void I丨(@Nullable Collection<? extends T> list) {
        setList(list);
    }

    public void setData(int index, @NonNull T item) {
        if (index >= data.size()) {
            return;
        }
        data.set(index, item);
        notifyItemChanged(index);
    }

    /** Obfuscated name of setData(index, item). */
    public void IL丨lLL11l(int index, @NonNull T item) {
        setData(index, item);
    }

    public void addData(@NonNull T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
        sizeChanged(1);
    }

    public void addData(int position, @NonNull T item) {
        data.add(position, item);
        notifyItemInserted(position);
        sizeChanged(1);
    }

    /** Obfuscated name of addData(position, item). */
    public void l1IllL(int position, @NonNull T item) {
        addData(position, item);
    }

    /** Obfuscated name of addData(collection): appends a page. */
    public void L丨丨lII丨II(@NonNull Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        sizeChanged(newData.size());
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
        sizeChanged(0);
    }

    /** Obfuscated name of removeAt. */
    public void L丨丨L(int position) {
        removeAt(position);
    }

    public void removeItem(T item) {
        removeAt(data.indexOf(item));
    }

    /** When the list was or became empty the empty view came or went: row-level notices don't fit. */
    private void sizeChanged(int expectedSize) {
        if (data.size() == expectedSize) {
            notifyDataSetChanged();
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Obfuscated name of setOnItemClickListener. */
    public void I丨l丨(@Nullable OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** Obfuscated name of setOnItemChildClickListener. */
    public void i11i1(@Nullable OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }

    /** Views with these ids report taps to the child click listener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    /** Obfuscated name of addChildClickViewIds. */
    public void 丨1(int... viewIds) {
        addChildClickViewIds(viewIds);
    }

    // ---- empty view and paging ----

    public void setEmptyView(@NonNull View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /** Obfuscated name of setEmptyView(layoutResId): inflated into the RecyclerView when first shown. */
    public void iiIii(@LayoutRes int layoutResId) {
        this.emptyView = null;
        this.emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    /** Obfuscated name of setUseEmpty: whether an empty list shows the empty view. */
    public void IiL1(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    @NonNull
    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            loadMoreModule = new BaseLoadMoreModule();
        }
        return loadMoreModule;
    }

    private boolean showsEmptyView() {
        return useEmpty && data.isEmpty() && (emptyView != null || emptyLayoutResId != 0);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(context).inflate(emptyLayoutResId, parent, false);
            }
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            return createHolder(emptyView);
        }
        VH holder = createHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            child.setClickable(true);
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        if (loadMoreModule != null) {
            loadMoreModule.autoLoadMore(recyclerView, position, data.size());
        }
        convert(holder, getItem(position));
    }

    /** Builds the holder class named by the subclass's VH argument through its (View) constructor. */
    @SuppressWarnings("unchecked")
    protected VH createHolder(@NonNull View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
        }
        return null;
    }
}
