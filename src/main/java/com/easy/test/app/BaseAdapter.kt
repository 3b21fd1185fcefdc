/*
 * Holds the rows of an Android list adapter in one in-memory list that subclasses render through
 * the inflater. Count, item and id are read straight from that list, with the id being the
 * position. Each add, remove and clear method edits the list and, apart from
 * clearDataWithoutNotify, then calls notifyDataSetChanged so attached views redraw.
 */
package com.easy.test.app

import android.content.Context
import android.view.LayoutInflater
import java.util.Collections

abstract class BaseAdapter<T>(protected var mContext: Context) : android.widget.BaseAdapter() {
    @get:JvmName("inflater")
    protected var mInflater: LayoutInflater = LayoutInflater.from(mContext)
    protected val mArray: MutableList<T> = mutableListOf()

    override fun getCount(): Int {
        return mArray.size
    }

    /**
     * Reads the list directly, so a position outside 0 until getCount() throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): T {
        return mArray[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is only the position, so inserting at the head shifts the id of every later row.
        return position.toLong()
    }

    open fun addDataAndNotify(array: List<T>) {
        mArray.addAll(array)
        notifyDataSetChanged()
    }

    open fun addDataAndNotifyClear(array: List<T>) {
        if (mArray != null) {
            mArray.clear()
        }
        mArray.addAll(array)
        notifyDataSetChanged()
    }

    open fun addDataFirstAndNotify(array: List<T>) {
        // Reverses the caller's own list in place before inserting, so [a, b, c] lands at the head
        // as c, b, a and the caller sees its list reversed.
        Collections.reverse(array)
        mArray.addAll(0, array)
        notifyDataSetChanged()
    }

    open fun addDataFirstAndNotify(t: T) {
        mArray.add(0, t)
        notifyDataSetChanged()
    }

    /**
     * Inserting at indices 0, 1, 2 keeps the given order at the head: [a, b] added to [x] gives
     * [a, b, x].
     */
    open fun oneAddDataAndNotify(array: List<T>) {
        for (i in array.indices) {
            mArray.add(i, array[i])
        }
        notifyDataSetChanged()
    }

    @get:JvmName("allArrayList")
    val allArray: List<T>
        get() = mArray

    fun getAllArray(): List<T> = mArray

    protected fun getMInflater(): LayoutInflater = mInflater

    /**
     * A null item is dropped without notifying the view.
     */
    fun addDataAndNotify(t: T?) {
        if (t == null) {
            return
        }
        mArray.add(t)
        notifyDataSetChanged()
    }

    fun removeDataAndNotify(index: Int) {
        if (mArray == null) {
            return
        }
        // removeAt throws for an index outside the list, before any notify.
        mArray.removeAt(index)
        notifyDataSetChanged()
    }

    fun removeDataAndNotify(t: T) {
        if (mArray == null) {
            return
        }
        // Removes only the first equal element; if none matches, the view is still notified.
        mArray.remove(t)
        notifyDataSetChanged()
    }

    /**
     * The view is not told, so it keeps showing old rows until something later calls
     * notifyDataSetChanged.
     */
    fun clearDataWithoutNotify() {
        if (mArray != null) {
            mArray.clear()
        }
    }

    fun clearDataWithNotify() {
        if (mArray != null) {
            mArray.clear()
        }
        notifyDataSetChanged()
    }

    open fun addDataAndNotifyclear(array: List<T>) {
        if (mArray != null) {
            mArray.clear()
        }
        mArray.addAll(array)
        notifyDataSetChanged()
    }

    /**
     * 使用正则表达式去掉多余的.与0
     */
    fun subZeroAndDot(s: String): String {
        var s: String = s
        // Trimming runs only when a dot follows the first character: "12.500" becomes "12.5",
        // "12.000" becomes "12." and then "12", while "100" and ".50" are returned unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replace("0+?$".toRegex(), "")
            s = s.replace("[.]$".toRegex(), "")
        }
        return s
    }
}
