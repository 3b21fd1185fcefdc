/*
 * Turns an EditText into a digits-only PIN field. The real text is kept but drawn transparent, and
 * onDraw paints pwdLength equal boxes with a dot in each box whose index is below the typed
 * length. A length filter stops input at pwdLength, and the text watcher redraws on every change
 * and calls the finish listener whenever the text reaches exactly that length. initStyle can
 * change the colours, border, dot size and length later; it replaces the filter and repaints.
 */
package com.easy.test.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * A payment password field drawn as a row of boxes with a dot for each digit typed; when all boxes
 * are filled the finish listener gets the password.
 */
class PwdEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var pwdLength = 6
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = resources.displayMetrics.density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    /**
     * A value of 0 means no size has been set, and onDraw then works out the dot size from the box
     * instead.
     */
    private var dotRadius = 0f
    private var listener: OnTextFinishListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // This filter must match pwdLength; initStyle resets both together.
        filters = arrayOf(InputFilter.LengthFilter(pwdLength))
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
        // Transparent text hides the digits, so only the drawn dots show how many have been typed.
        setTextColor(Color.TRANSPARENT)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                invalidate()
                // This fires on each change that leaves the text at full length. For example,
                // typing the sixth of 6 digits fires it, and deleting one and typing again fires
                // it once more.
                if (s != null && s.length == pwdLength) listener?.onFinish(s.toString())
            }
        })
    }

    /**
     * Colours are resource ids; borderWidth in dp; dotSize is the dot's radius in dp.
     */
    fun initStyle(bgColor: Int, length: Int, borderWidth: Float, borderColor: Int, dotColor: Int, dotSize: Int) {
        setBackgroundColor(ContextCompat.getColor(context, bgColor))
        pwdLength = length
        filters = arrayOf(InputFilter.LengthFilter(length))
        boxPaint.strokeWidth = borderWidth * resources.displayMetrics.density
        boxPaint.color = ContextCompat.getColor(context, borderColor)
        dotPaint.color = ContextCompat.getColor(context, dotColor)
        // The code halves dotSize, so it acts as the dot's diameter: dotSize 10 at density 3 gives
        // a 15 px radius.
        dotRadius = dotSize * resources.displayMetrics.density / 2
        invalidate()
    }

    /**
     * Takes the focus and opens the keyboard.
     */
    fun setFocus() {
        // A view must be focusable in touch mode for requestFocus to succeed when it has not been
        // touched.
        isFocusableInTouchMode = true
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setOnTextFinishListener(listener: OnTextFinishListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // The boxes split the width equally, so 300 px with 6 boxes gives 50 px each.
        val box = width / pwdLength.toFloat()
        val typed = text?.length ?: 0
        // The default radius is an eighth of the smaller of box width and view height; 50 px boxes
        // that are 40 px tall give 5 px dots.
        val radius = if (dotRadius > 0) dotRadius else minOf(box, height.toFloat()) / 8
        for (i in 0 until pwdLength) {
            canvas.drawRect(i * box, 0f, (i + 1) * box, height.toFloat(), boxPaint)
            // Dots fill from the left, one per typed character, each centred in its box.
            if (i < typed) canvas.drawCircle(i * box + box / 2, height / 2f, radius, dotPaint)
        }
    }

    fun interface OnTextFinishListener {
        fun onFinish(str: String)
    }
}
