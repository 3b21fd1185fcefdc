/*
 * Backs an Android list adapter with one mutable list: count, item lookup and ids all read it, and
 * subclasses render rows with the inflater built from the given context. Each add or remove method
 * edits the list, then calls notifyDataSetChanged so the attached view refreshes.
 * clearDataWithoutNotify and the live list from getAllArray skip that call, so callers must notify
 * afterward.
 */
package com.easy.test.bean

import android.content.Context
import android.view.LayoutInflater
import java.util.Collections

/**
 * 通用的BaseAdapter
 */

abstract class BaseAdapter<T>(
    protected var mContext: Context
) : android.widget.BaseAdapter() {

    protected var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    /** 数据列表 */
    protected val mArray = mutableListOf<T>()

    override fun getCount(): Int {
        return mArray.size
    }

    override fun getItem(position: Int): T {
        return mArray[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id shifts when earlier items are inserted or removed.
        return position.toLong()
    }

    /**
     * 增加一页数据，并通知UI数据发生变化
     */
    open fun addDataAndNotify(array: List<T>) {
        this.mArray.addAll(array)
        this.notifyDataSetChanged()
    }

    /**
     * 逆序增加一页数据(保持数据原有顺序)，并通知UI数据发生变化
     */
    open fun addDataFirstAndNotify(array: List<T>) {
        // Reverses the caller's list in place; existing [x] plus [a,b,c] becomes [c,b,a,x].
        Collections.reverse(array)
        this.mArray.addAll(0, array)
        this.notifyDataSetChanged()
    }

    /**
     * 一个一个的添加数据，并且通知UI
     */
    open fun oneAddDataAndNotify(array: List<T>) {

        for (i in 0 until array.size) {
            // Inserting at index i keeps the batch's order at the front: [x] plus [a,b] gives
            // [a,b,x].
            this.mArray.add(i, array[i])
        }
        this.notifyDataSetChanged()
    }

    /**
     * 获取所有的数据对象列表
     */
    fun getAllArray(): MutableList<T> {
        return this.mArray
    }

    /**
     * 增加一个数据对象，并通知UI数据发生变化
     */
    fun addDataAndNotify(t: T?) {
        if (t == null) {
            return
        }
        this.mArray.add(t)
        this.notifyDataSetChanged()
    }

    /**
     * 删除某一个数据对象，并通知UI数据发生变化
     *
     * @param position
     */
    fun removeDataAndNotify(position: Int) {
        this.mArray.removeAt(position)
        this.notifyDataSetChanged()
    }

    /**
     * 删除某一个数据对象，并通知UI数据发生变化
     *
     * @param t
     */
    fun removeDataAndNotify(t: T) {
        this.mArray.remove(t)
        this.notifyDataSetChanged()
    }

    /**
     * 清空所有的对象，但是不通知UI
     */
    fun clearDataWithoutNotify() {
        this.mArray.clear()
    }

    /**
     * 清空所有的对象，同时通知UI
     */
    fun clearDataWithNotify() {
        this.mArray.clear()
        this.notifyDataSetChanged()
    }
}
