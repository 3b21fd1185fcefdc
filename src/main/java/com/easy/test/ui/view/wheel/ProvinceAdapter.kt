/*
 * Each list entry becomes one wheel row showing its regionName; WheelView reads the list only when
 * the adapter is assigned.
 */
package com.easy.test.ui.view.wheel

import android.content.Context
import com.easy.test.bean.RtCeRegionList

/**
 * The 省 wheel: one row per region, showing its name.
 */
class ProvinceAdapter(context: Context, private val list: ArrayList<RtCeRegionList.CeRegion>) : WheelViewAdapter {
    override fun getItemsCount(): Int = list.size

    override fun getItemText(index: Int): CharSequence = list[index].regionName
}
