package com.calmezo.dfw511.shared.utils

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Reads strings through the current activity's resources, so they follow the locale it was last
 * configured with.
 */
class LocalizedString private constructor() {
    private var activity: WeakReference<FragmentActivity>? = null

    fun setFragmentActivity(activity: FragmentActivity) {
        this.activity = WeakReference(activity)
    }

    /**
     * Empty when no activity has been set or it is gone.
     */
    fun getString(@StringRes resId: Int): String = activity?.get()?.getString(resId) ?: ""

    companion object {
        private val shared: LocalizedString by lazy { LocalizedString() }

        fun getInstance(): LocalizedString = shared
    }
}
