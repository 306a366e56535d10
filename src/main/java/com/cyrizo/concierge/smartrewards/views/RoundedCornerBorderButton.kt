/*
 * A frame-based button that inflates its own layout as a child in every constructor, then lets
 * callers set the label and one color shared by the text and a rounded outline.
 */
package com.cyrizo.concierge.smartrewards.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cyrizo.concierge.smartrewards.R

class RoundedCornerBorderButton : FrameLayout {

    private var buttonContainerView: View

    private var buttonTextView: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With attachToRoot true, inflate returns this frame itself, so the background set in
        // setColor covers the whole button.
        buttonContainerView =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.smartrewards_view_rounded_corner_border_button,
                    this,
                    true
                )
        buttonTextView =
            buttonContainerView.findViewById(R.id.smartrewards_view_button_text)
    }


    /**
     * Builds a new drawable on each call with a transparent fill, a 5 px stroke and 15 px corners,
     * so only the border and the text show the color.
     */
    fun setColor(color: Int) {
        buttonTextView.setTextColor(color)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(0x00000000)
        gradientDrawable.setStroke(5, color)
        gradientDrawable.cornerRadius = 15f
        buttonContainerView.background = gradientDrawable
    }

    fun setText(text: String) {
        buttonTextView.text = text
    }
}
