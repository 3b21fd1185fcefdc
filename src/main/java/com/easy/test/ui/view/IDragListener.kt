/*
 * A hosting screen implements this so adapters can hand it a row holder to begin dragging.
 */
package com.easy.test.ui.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Asked to start dragging a row (e.g. on a long press of its handle).
 */
interface IDragListener {
    fun startDrag(holder: RecyclerView.ViewHolder?)
}
