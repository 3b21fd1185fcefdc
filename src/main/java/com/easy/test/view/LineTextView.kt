/*
 * A TextView subclass that reads a boolean and a line-type string from the lineText styled
 * attributes in its two-argument constructor. Its setTextLine applies an underline, a
 * strike-through or no decoration to another TextView's paint, chosen by comparing that string
 * with the "UNDER" and "STRIKE" constants. The measure, layout and draw overrides only call the
 * superclass.
 */
package com.easy.test.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

import com.easy.test.R

public class LineTextView: TextView {

    private var mContext:Context? = null
    private var isLine: Boolean = false
    /**
     * Stays "STRIKE" for the one- and three-argument constructors, because only the two-argument
     * constructor reads attributes.
     */
    private var lineType: String = "STRIKE"
    private val underLine: String = "UNDER"
    private val strike: String = "STRIKE"

    constructor(context: Context?):super(context){
        mContext = context
    }
    constructor(context: Context?, attributeSet: AttributeSet):super(context,attributeSet){
        mContext = context
        val typedArray = context?.obtainStyledAttributes(attributeSet, R.styleable.lineText)
        isLine = typedArray!!.getBoolean(0, false)
        // The string template turns a missing attribute into the text "null", which matches
        // neither constant, so setTextLine then clears the paint flags.
        lineType = "${typedArray.getString(1)}"
    }

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int):super(context,attributeSet,defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }

    fun setTextLine(view: TextView) {
        // setFlags replaces every paint flag instead of adding to them, so any earlier decoration
        // is dropped.
        if(lineType.equals(underLine)){
            view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        }else if(lineType.equals(strike)){
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG); // 中划线
        }else{
            view.getPaint().setFlags(0)
        }
        // Turns anti-aliasing back on after setFlags, since the underline and cleared branches did
        // not include it.
        view.getPaint().setAntiAlias(true)
    }


}
