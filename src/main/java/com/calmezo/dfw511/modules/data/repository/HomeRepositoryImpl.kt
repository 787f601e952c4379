/*
 * Loads the home menu from a bundled asset file rather than the network, and parses its JSON with
 * Gson.
 */
package com.calmezo.dfw511.modules.data.repository

import android.content.Context
import com.calmezo.dfw511.modules.data.model.parsable.HomeMenuItemResponse
import com.calmezo.dfw511.shared.utils.ResultData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HomeRepositoryImpl(val context: Context)  : HomeRepository {

    override suspend fun fetchHomeMenuItems(): ResultData<HomeMenuItemResponse> {
        val gson = Gson()
        // Any exception, such as a missing asset or malformed JSON, becomes a Failure with its
        // localized message, and the read runs on the caller's dispatcher.
        return try {
            val result = gson.fromJson<HomeMenuItemResponse>(
                context.assets.open("home_menu_list.json").bufferedReader().use { reader ->
                    reader.readText()
                },
                object : TypeToken<HomeMenuItemResponse>() {}.type
            )
            ResultData.Success(result)
        } catch (e: Exception) {
            ResultData.Failure(e.localizedMessage)
        }
    }
}
