/*
 * The holder is its own click and long-click listener on the item view, forwarding each event with
 * the RecyclerView and the current adapter position to whichever listener was supplied.
 */
package com.ixvazo.library.photopicker.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvazo.library.photopicker.listener.BGAOnRVItemClickListener;
import com.ixvazo.library.photopicker.listener.BGAOnRVItemLongClickListener;

/**
 * RecyclerView holder that reports clicks and long clicks on its whole item view, with the
 * RecyclerView as parent.
 */
public class BGARecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected RecyclerView mRecyclerView;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;
    protected BGAOnRVItemLongClickListener mOnRVItemLongClickListener;

    public BGARecyclerViewHolder(RecyclerView recyclerView, View itemView, BGAOnRVItemClickListener onRVItemClickListener,
                                 BGAOnRVItemLongClickListener onRVItemLongClickListener) {
        super(itemView);
        mRecyclerView = recyclerView;
        mOnRVItemClickListener = onRVItemClickListener;
        mOnRVItemLongClickListener = onRVItemLongClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnRVItemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed or the adapter has a pending update, so listeners must check it.
            mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a listener, or when it returns false, the long press is not consumed and the
        // touch can still end in a click.
        return mOnRVItemLongClickListener != null && mOnRVItemLongClickListener.onRVItemLongClick(mRecyclerView, v, getAdapterPosition());
    }
}
