/*
 * Pairs a menu type string with its list of HomeMenuModel entries.
 */
package com.calmezo.dfw511.modules.data.model.parsable

data class HomeMenuItemResponse(val type: String, val menu: List<HomeMenuModel>)
