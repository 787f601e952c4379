/*
 * Reports a tapped row's position; the default body does nothing.
 */
package com.calmezo.dfw511.modules.presentation.adapter

interface OnItemClickListener {
    fun onItemClick(position: Int) {}
}
