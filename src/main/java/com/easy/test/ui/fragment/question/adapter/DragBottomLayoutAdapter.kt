package com.easy.test.ui.fragment.question.adapter

import com.easy.test.bean.RtAllUserDirection

/**
 * All exam directions to choose from; a tap calls the item click listener.
 */
class DragBottomLayoutAdapter(layoutResId: Int, data: MutableList<RtAllUserDirection.CeExamDirection>?) :
    DirectionAdapter<RtAllUserDirection.CeExamDirection>(layoutResId, data, { it.directionName })
