/*
 * Supplies a base for RecyclerView adapters whose holders inflate their own layout, bind by
 * position and pass clicks to listeners registered on the adapter. Listeners for the whole row,
 * and for child views with given ids, are stored on the adapter and wired into each holder when
 * the holder is constructed. They must therefore all be set before the adapter is attached, and
 * the setters throw while a RecyclerView is attached. onBindViewHolder records an offset that
 * holders add to their layout position when a click arrives. Attaching also installs a default
 * vertical LinearLayoutManager when the RecyclerView has none.
 */
package com.ixleno.aigwxz.ui.adapter.rv;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixleno.aigwxz.contract.PositionStore;

/**
 * 基类Adapter
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter<?>.CommonViewHolder>
        extends RecyclerView.Adapter<VH>
        implements PositionStore {
    /**
     * Never null, because the constructor throws otherwise; it is used to inflate holder layouts
     * and to resolve colors, drawables and resources.
     */
    private final Context context;

    /** RecyclerView 对象 */
    private RecyclerView recyclerView;

    /** 点击事件监听器 */
    @Nullable
    private OnItemClickListener itemClickListener;
    /** 长按事件监听器 */
    @Nullable
    private OnItemLongClickListener itemLongClickListener;
    /** 子View点击事件监听器 */
    @Nullable
    private SparseArray<OnItemChildClickListener> childClickListeners;
    /** 子View长按事件监听器 */
    @Nullable
    private SparseArray<OnItemChildLongClickListener> childLongClickListeners;

    /**
     * One value shared by every holder and overwritten on each bind, so it holds whatever the most
     * recent bind computed. It starts at 0, so a click before any bind uses the layout position
     * unchanged.
     */
    private int positionOffset = 0;

    /**
     * 记录绑定位置与 Adapter 位置之间的偏移值，
     * 点击时用它修正获取到的 position
     */
    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // Example: binding position 5 while the holder's adapter position is also 5 gives 0; if
        // the adapter position reads 7, the offset is -2 and a later click at layout position 7
        // reports 5.
        positionOffset = position - holder.getAdapterPosition();
        // The subclass receives the raw bind position, not the adjusted one.
        holder.bind(position);
    }

    /**
     * Inner, non-static class, so each holder reads the enclosing adapter's listeners,
     * RecyclerView and context; subclasses implement bind and look up views through findViewById.
     */
    public abstract class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Inflates with the attached RecyclerView as parent but without attaching, so the root's
         * layout params are generated for that parent; recyclerView is null while the adapter is
         * detached.
         */
        public CommonViewHolder(@LayoutRes int id) {
            this(LayoutInflater.from(getContext()).inflate(id, recyclerView, false));
        }

        public CommonViewHolder(View itemView){
            super(itemView);

            // Listeners are wired only if they are registered at construction time; one registered
            // later never reaches holders built earlier, which is why the adapter setters require
            // a detached state.
            if(itemClickListener !=null){
                itemView.setOnClickListener(this);
            }
            if(itemLongClickListener !=null){
                itemView.setOnLongClickListener(this);
            }
            if(childClickListeners !=null){
                for (int i = 0; i < childClickListeners.size(); i++) {
                    // Looked up by the registered id inside this row, and an id absent from the
                    // layout is skipped without error. A null listener registered for an id still
                    // gets the view wired here, and onClick then finds nothing to call.
                    View childView = findViewById(childClickListeners.keyAt(i));
                    if(childView!=null){
                        childView.setOnClickListener(this);
                    }
                }
            }
            if(childLongClickListeners !=null){
                for (int i = 0; i < childLongClickListeners.size(); i++) {
                    View childView = findViewById(childLongClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnLongClickListener(this);
                    }
                }
            }

        }

        public abstract void bind(int position);

        /**
         * {@link View.OnClickListener}
         */
        @Override
        public void onClick(View v) {
            // Rows whose adjusted position falls outside 0 to getItemCount()-1 are tracked but not
            // dispatched.
            int position = getAdjustedPosition();
            if(position < 0 || position >= getItemCount()){
                GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
                return;
            }
            // The row itself goes to the item listener; any other view is a child and is matched
            // to its listener by the view's id.
            if(v ==getItemView()){
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(recyclerView, v, position);
                }
            }else if(childClickListeners !=null){
                OnItemChildClickListener childClickListener = childClickListeners.get(v.getId());
                if(childClickListener !=null)
                    childClickListener.onItemChildClick(recyclerView,v,position);
            }
            // Tracking runs after dispatch for every in-range click, whether or not a listener
            // handled it.
            GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
        }

        /**
         * {@link View.OnLongClickListener}
         */
        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long click unconsumed, which also happens when the
            // matching listener is missing; otherwise the listener's return value decides.
            int position = getAdjustedPosition();
            if(position < 0 || position >= getItemCount()){
                return false;
            }

            if(v == getItemView()){
                if(itemLongClickListener != null){
                    return itemLongClickListener.onItemLongClick(recyclerView, v, position);
                }
            }else if(childLongClickListeners != null){
                OnItemChildLongClickListener childLongClickListener = childLongClickListeners.get(v.getId());
                if(childLongClickListener != null){
                    return childLongClickListener.onItemChildLongClick(recyclerView, v, position);
                }
            }
            return false;
        }

        /**
         * 获取当前 ItemView 索引
         */
        protected final int getAdjustedPosition() {
            // Example: layout position 3 plus an offset of -1 gives 2.
            return getLayoutPosition() + positionOffset;
        }

        /**
         * 获取 ItemView
         */
        public final View getItemView() {
            return itemView;
        }

        /**
         * 获取 ItemView 中的 View
         */
        public final <V extends View> V findViewById(@IdRes int id) {
            // Searches only within this row's view. The result takes whatever type the caller
            // expects, so a wrong type fails at the call site with ClassCastException.
            return getItemView().findViewById(id);
        }
    }

    /**
     * The context is assigned before the null check, but a null argument still throws
     * IllegalArgumentException, so no adapter is created without a context.
     */
    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    /**
     * The default is a vertical LinearLayoutManager; a subclass may return another manager, or
     * null to leave the RecyclerView without one.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        return layoutManager;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // An existing manager is kept; only a RecyclerView that has none gets the one from
        // createLayoutManager.
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if(layoutManager ==null){
            layoutManager = createLayoutManager(context);
            if(layoutManager != null){
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Clearing the reference re-enables the listener setters and makes later holder inflation
        // use no parent.
        this.recyclerView = null;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    @ColorInt
    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Throws IllegalStateException while any RecyclerView is attached, because holders that
     * already exist would not pick up the change.
     */
    private void ensureDetached(){
        if(recyclerView != null){
            throw new IllegalStateException("are you ok?");
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener){
        ensureDetached();
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener){
        ensureDetached();
        itemLongClickListener = listener;
    }

    /**
     * Registering the same id again replaces its listener; the sparse array is created on first
     * use.
     */
    public void setOnItemChildClickListener(@IdRes int id, @Nullable OnItemChildClickListener listener){
        ensureDetached();
        if(childClickListeners == null){
            childClickListeners = new SparseArray<>();
        }
        childClickListeners.put(id, listener);
    }

    public void setOnItemChildLongClickListener(@IdRes int id, @Nullable OnItemChildLongClickListener listener) {
        ensureDetached();
        if (childLongClickListeners == null) {
            childLongClickListeners = new SparseArray<>();
        }
        childLongClickListeners.put(id, listener);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener{
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * The view argument receives the clicked child, not the row.
     */
    public interface OnItemChildClickListener{
        void onItemChildClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemChildLongClickListener{
        boolean onItemChildLongClick(RecyclerView recyclerView, View itemView, int position);
    }
}
