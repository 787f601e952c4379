/*
 * Shows home menu items in a RecyclerView, one row per HomeMenuModel. Each row gets its title and
 * description in Spanish or English, following the current LanguageManager language, and an icon
 * from a drawable found by name. The caller must supply the list through setListItems before the
 * view asks for rows. Taps are reported through the OnItemClickListener passed in, which receives
 * the row's position.
 */
package com.calmezo.dfw511.modules.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.AdapterHomeMenuItemBinding
import com.calmezo.dfw511.modules.data.model.parsable.HomeMenuModel
import com.calmezo.dfw511.shared.utils.AppConstants
import com.calmezo.dfw511.shared.utils.LanguageManager
import com.calmezo.dfw511.shared.utils.LanguageName

class HomeMenuItemAdapter(
    val context: Context,
    val callBack: OnItemClickListener
) : RecyclerView.Adapter<HomeMenuItemAdapter.HomeMenuViewHolder>() {

    /**
     * Must be set through setListItems before the RecyclerView first calls getItemCount or
     * onBindViewHolder, or reading it throws; setting it does not notify the adapter, so a later
     * replacement needs a separate refresh.
     */
    private lateinit var listItems: List<HomeMenuModel>
    fun setListItems(listItems: List<HomeMenuModel>) {
        this.listItems = listItems;
    }

    inner class HomeMenuViewHolder(val binding: AdapterHomeMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(obj: Any?) {
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeMenuViewHolder {
        val binding: AdapterHomeMenuItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.adapter_home_menu_item,
                parent,
                false
            )
        return HomeMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeMenuViewHolder, position: Int) {
        val model = listItems[position]

        // Spanish texts are used only when the current language code equals the Spanish code;
        // every other language falls back to the English fields.
        if (LanguageManager.getInstance().getCurrentLanguage().code == LanguageName.SPANISH.code) {
            holder.binding.titleTextView.text = model.titleES
            holder.binding.descriptionTextView.text = model.discriptionES
        } else {
            holder.binding.titleTextView.text = model.titleEN
            holder.binding.descriptionTextView.text = model.discriptionEN
        }

        // The menu icon is resolved from a drawable resource named after the item's icon name
        val resourceId = context.resources.getIdentifier(
            model.iconName.lowercase(), "drawable", AppConstants.packageName
        )
        holder.binding.imageView.setImageResource(resourceId)

        holder.binding.parentLayout.setOnClickListener{
            callBack.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }
}
