/*
 * Tells ItemTouchHelper which gestures rows allow and forwards moves and swipes to the listener by
 * adapter position. The flags always allow both drag and swipe directions. The two switches, both
 * off by default, decide whether a long press starts a drag and whether swiping happens at all.
 */
package com.easy.test.ui.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag in every direction on a grid (up and down on a list) and swipe sideways, each when enabled,
 * passed on to the listener.
 */
class TouchCallback(private val listener: OnItemTouchCallbackListener) : ItemTouchHelper.Callback() {
    var isEnableDrag = false
    var isEnableSwipe = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A grid lets rows move into neighbouring columns, so it needs horizontal drag directions
        // as well as vertical ones.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        val swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // ItemTouchHelper treats true as meaning the item has moved, so the listener must also
        // move it in the adapter's data and notify the adapter.
        return listener.onMove(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwiped(viewHolder.adapterPosition)
    }

    override fun isLongPressDragEnabled(): Boolean = isEnableDrag

    override fun isItemViewSwipeEnabled(): Boolean = isEnableSwipe
}
