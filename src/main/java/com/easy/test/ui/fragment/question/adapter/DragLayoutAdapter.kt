/*
 * Shows exam directions in a RecyclerView through one generic adapter; the subclasses only supply
 * how to read an item's name. Each row inflates the given layout and puts that name in its
 * id_foo_text. Taps go to the click listener with the row's current position. On a long press, the
 * adapter asks the hosting context, when it is an IDragListener, to start dragging the row.
 * Dragging stays off until setEnableDrag(true) is called.
 */
package com.easy.test.ui.fragment.question.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.easy.test.R
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.ui.view.IDragListener

/**
 * The chosen exam directions; while dragging is enabled, a long press starts dragging the item
 * (the screen, an IDragListener, moves it).
 */
class DragLayoutAdapter(layoutResId: Int, data: MutableList<RtCurrentUserDirection.Data>?) :
    DirectionAdapter<RtCurrentUserDirection.Data>(layoutResId, data, { it.directionName })

/**
 * Exam directions in a list of the given item layout (its id_foo_text shows the name), with an
 * item click listener and dragging by long press while enabled.
 */
open class DirectionAdapter<T>(private val layoutResId: Int, val data: MutableList<T>?, private val name: (T) -> String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // This is read on each long press, so a change takes effect without rebinding any row.
    private var enableDrag = false
    private var onItemClick: ((DirectionAdapter<T>, View, Int) -> Unit)? = null

    fun setEnableDrag(enable: Boolean) {
        enableDrag = enable
    }

    fun setOnItemClickListener(listener: (DirectionAdapter<T>, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Because getItemCount returns 0 for a null list, a position that reaches binding always
        // has a non-null data.
        holder.itemView.findViewById<TextView>(R.id.id_foo_text).text = name(data!![position])
        // adapterPosition is read at click time rather than captured at bind time, so after a drag
        // reorders rows the listener still gets the row's current index.
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.adapterPosition) }
        holder.itemView.setOnLongClickListener {
            // The press is consumed only while drag is enabled, so otherwise normal long-click
            // handling goes on. A context that is not an IDragListener starts nothing, but the
            // press is still consumed.
            if (enableDrag) (it.context as? IDragListener)?.startDrag(holder)
            enableDrag
        }
    }

    override fun getItemCount(): Int = data?.size ?: 0
}
