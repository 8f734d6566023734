/*
 * Text view that draws outlined text: a normal fill pass first, then a stroke pass over it in the
 * outline color.
 */
package original.skins.skinnsms.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import original.skins.skinnsms.R

class CustomColoredTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var strokeWidth: Float
    var strokeColorOutline: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomColoredTextView)
        strokeWidth = array.getFloat(R.styleable.CustomColoredTextView_strokeWithD, 1f)
        strokeColorOutline = array.getColor(R.styleable.CustomColoredTextView_strokeColorOutline, Color.RED)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        // Stroke width scales with text size: a strokeWidth of 0.1 on 40 px text gives a 4 px
        // outline.
        paint.strokeWidth = strokeWidth * paint.textSize
        val colorStart = paint.color
        setTextColor(strokeColorOutline)
        super.onDraw(canvas)
        // Restoring the color and the FILL style makes the next first pass a plain fill again.
        setTextColor(colorStart)
        paint.style = Paint.Style.FILL
    }

}
