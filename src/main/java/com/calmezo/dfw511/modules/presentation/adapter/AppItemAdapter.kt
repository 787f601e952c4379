/*
 * Shows AppsModel entries as cards, each with a title and an image fetched with the stored bearer
 * token, and reports taps to the callback by list index. The owner must call setListItems before
 * the RecyclerView asks for a count. It must also notify the adapter itself afterwards.
 */
package com.calmezo.dfw511.modules.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.AdapterAppItemBinding
import com.calmezo.dfw511.modules.data.model.parsable.AppsModel
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class AppItemAdapter(
    val context: Context, val callBack: OnItemClickListener
) : RecyclerView.Adapter<AppItemAdapter.AppItemViewHolder>() {

    /**
     * lateinit: calling getItemCount or binding before setListItems throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listItems: List<AppsModel>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppItemViewHolder {
        val binding = DataBindingUtil.inflate<AdapterAppItemBinding>(
            LayoutInflater.from(parent.context), R.layout.adapter_app_item, parent, false
        )
        return AppItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppItemViewHolder, position: Int) {
        val model = listItems[position]
        holder.binding.titleTextView.text = model.siteName
        // The token is read on every bind, so images loaded after the stored token changes use the
        // new one; a null graphicUrl appends nothing, leaving just appBaseUrl as the request.
        val token = BaseApplication.shared().getSharedPreferences().getString(SharedDataKeys.TOKEN, "")
        val url = GlideUrl(
            AppConstants.appBaseUrl + (model.graphicUrl ?: ""),
            LazyHeaders.Builder().addHeader("Authorization", "Bearer $token").build())
        Glide.with(context).load(url).into(holder.binding.imageView)
        // The position captured here is the bind-time index, so it matches the tapped item only
        // while rows are rebound after each list change.
        holder.binding.parentLayout.setOnClickListener { callBack.onItemClick(position) }
    }

    fun setListItems(listItems: List<AppsModel>) {
        this.listItems = listItems
    }

    override fun getItemCount(): Int = listItems.size

    inner class AppItemViewHolder(val binding: AdapterAppItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(obj: Any?) {
            binding.executePendingBindings()
        }
    }
}
