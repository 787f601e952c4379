package com.calmezo.dfw511.modules.presentation.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmezo.dfw511.R

/**
 * Index 0 is a hint row. The closed spinner shows it as the select label in gray, and the open
 * dropdown hides it.
 */
class DropDownSpinnerAdapter<T>(
    private val resource: Int, private val valuesList: List<T>, context: Context
) : ArrayAdapter<T>(context, resource, valuesList) {

    private var HINT_POSITION = 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The first entry is the hint, so it is hidden in the dropdown list
        val textView = if (position == HINT_POSITION) {
            // A fresh zero-height, GONE view hides the hint. Creating a new view each time keeps
            // it out of recycling.
            TextView(context).apply {
                height = 0; visibility = View.GONE
            }
        } else super.getDropDownView(position, null, parent) as TextView
        // The returned row gets the full width; the fresh hint view has no layout params yet.
        textView.layoutParams?.let { textView.layoutParams = it.apply { width = ViewGroup.LayoutParams.MATCH_PARENT } }
        parent.isVerticalScrollBarEnabled = false
        return textView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        if (view is TextView) {
            view.setTextColor(if (position == HINT_POSITION) Color.GRAY else Color.BLACK)
            // Whatever item 0 holds, its displayed text is replaced by the select label.
            if (position == HINT_POSITION) view.text = ContextCompat.getString(parent.context, R.string.select_label)
        }
        return view
    }
}
