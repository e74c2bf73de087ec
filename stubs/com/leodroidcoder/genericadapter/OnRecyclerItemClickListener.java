package com.leodroidcoder.genericadapter;

/**
 * Stand-in for the generic-adapter library's item click listener.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(int position);
}
