/*
 * Gives a RecyclerView a vertical GridLayoutManager with the given column count, which must be at
 * least 1.
 */
package com.easy.test.ui.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtil {
    /**
     * Lays recyclerView out as a vertical grid of spanCount columns.
     */
    fun grid(context: Context, spanCount: Int, recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
    }
}
