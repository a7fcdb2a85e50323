/*
 * Supplies a RecyclerView adapter base whose holders inflate their own layout and whose click
 * listeners are attached each time a holder is bound. Item and child-view listeners are stored on
 * the adapter and wired in onBindViewHolder before the subclass's onBindView runs, so a listener
 * set later only reaches holders bound after that. onAttachedToRecyclerView records the
 * RecyclerView, which the listeners receive and which inflation uses as parent, and gives it a
 * vertical linear layout manager when it has none.
 */
package com.raltenia.fei.phone.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base: holders built from a layout id, item and child click listeners, and a
 * default LayoutManager for a RecyclerView that has none.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Set in onAttachedToRecyclerView; until then it is null, both as the inflation parent and as
     * the view handed to listeners.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;
    /**
     * Keyed by child view id; registering the same id again replaces the earlier listener.
     */
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mItemClickListener != null) {
            // The position is read when the click happens, not when binding, so a click after
            // items moved still reports the holder's current layout position.
            holder.itemView.setOnClickListener(v ->
                    mItemClickListener.onItemClick(mRecyclerView, v, holder.getLayoutPosition()));
        }
        for (int i = 0; i < mChildClickListeners.size(); i++) {
            // A holder without this id (another view type) is skipped.
            View child = holder.findViewById(mChildClickListeners.keyAt(i));
            OnChildClickListener listener = mChildClickListeners.valueAt(i);
            if (child != null) {
                child.setOnClickListener(v ->
                        listener.onChildClick(mRecyclerView, v, holder.getLayoutPosition()));
            }
        }
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            // Only fills a gap; a layout manager set in XML or code before attaching is kept.
            recyclerView.setLayoutManager(generateDefaultLayoutManager(mContext));
        }
    }

    /**
     * Subclasses can override this to supply a grid or other manager; it is only called when the
     * RecyclerView has none.
     */
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        mChildClickListeners.put(id, listener);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@LayoutRes int layoutId) {
            // Inflates against the attached RecyclerView without adding the view, so the root's
            // layout params are built for the RecyclerView.
            this(LayoutInflater.from(getContext()).inflate(layoutId, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
