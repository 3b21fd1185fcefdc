/*
 * Implemented by the owner of the list data, which TouchCallback calls with adapter positions when
 * a row is dragged or swiped.
 */
package com.easy.test.ui.view

/**
 * What a drag or swipe of a RecyclerView row does to the data behind it.
 */
interface OnItemTouchCallbackListener {
    fun onSwiped(position: Int)

    fun onMove(srcPosition: Int, targetPosition: Int): Boolean
}
