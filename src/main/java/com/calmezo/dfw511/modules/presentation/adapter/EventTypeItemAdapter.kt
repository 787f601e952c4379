/*
 * Renders event types as selectable cards, each with a name, an icon and an orange or gray
 * background depending on isSelected. The icon is loaded from appBaseUrl plus the item's
 * graphicUrl, sent with the stored bearer token. Taps reach the callback as the list index. The
 * adapter never changes selection itself, so the owner updates the models and refreshes.
 * setListItems must run before layout and does not notify the adapter.
 */
package com.calmezo.dfw511.modules.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.dfw511.BaseApplication
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.AdapterEventTypeItemBinding
import com.calmezo.dfw511.modules.data.model.parsable.EventTypes
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.EventType
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LanguageName
import com.calmezo.dfw511.shared.utils.SharedDataKeys
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class EventTypeItemAdapter(
    val context: Context, val callBack: OnItemClickListener
) : RecyclerView.Adapter<EventTypeItemAdapter.EventTypeViewHolder>() {

    private lateinit var listItems: List<EventTypes>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTypeViewHolder {
        val binding = DataBindingUtil.inflate<AdapterEventTypeItemBinding>(
            LayoutInflater.from(parent.context), R.layout.adapter_event_type_item, parent, false
        )
        return EventTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventTypeViewHolder, position: Int) {
        val model = listItems[position]
        // When Spanish is active, the name is looked up in the translation map; a name missing
        // from the map falls back to the raw eventTypeName, so an unmapped type shows its name
        // unchanged.
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageName.SPANISH) {
            holder.binding.titleTextView.text = (EventType.getEventTypeTranslationMap()[model.eventTypeName] ?: model.eventTypeName)
        } else holder.binding.titleTextView.text = model.eventTypeName
        // The token is read on each bind, so later loads pick up a replaced token.
        val token = BaseApplication.shared().getSharedPreferences().getString(SharedDataKeys.TOKEN, "")
        val url = GlideUrl(AppConstants.appBaseUrl + (model.graphicUrl ?: ""),
            LazyHeaders.Builder().addHeader("Authorization", "Bearer $token").build())
        Glide.with(context).load(url).into(holder.binding.imageView)
        holder.binding.parentLayout.setOnClickListener { callBack.onItemClick(position) }
        // The background is set on both branches, so a recycled card never keeps the previous
        // row's highlight.
        holder.binding.cardConstraintLayout.setBackgroundResource(if (model.isSelected) R.drawable.card_corner_radius_background_orange
        else R.drawable.card_corner_radius_background_gray)
    }

    fun setListItems(listItems: List<EventTypes>) {
        this.listItems = listItems
    }

    override fun getItemCount(): Int = listItems.size

    inner class EventTypeViewHolder(val binding: AdapterEventTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(obj: Any?) {
            binding.executePendingBindings()
        }
    }
}
