/*
 * Lists language choices as radio-button rows, each checked from its model's isSelected flag.
 * setListItems replaces the list and redraws every row. A tap on an unselected row reports its
 * position to the OnItemClickListener and then redraws all rows. So the checked state on screen
 * comes back from the models, not from the button's own toggle.
 */
package com.calmezo.dfw511.modules.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.AdapterRadioButtonViewBinding
import com.calmezo.dfw511.modules.data.model.datamodel.ChangeLanguageModel

class RadioButtonItemAdapter(
    val context: Context,
    val callBack: OnItemClickListener
) : RecyclerView.Adapter<RadioButtonItemAdapter.RadioButtonItemViewHolder>() {

    /**
     * Starts empty so the view can ask for the count before any list is set.
     */
    private var listItems: List<ChangeLanguageModel> = emptyList()

    inner class RadioButtonItemViewHolder(val binding: AdapterRadioButtonViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChangeLanguageModel) {
            binding.titleTextView.text = item.title
            binding.radioButton.isChecked = item.isSelected

            binding.radioButton.setOnClickListener {
                // Clicking the already selected row does nothing. The callback moves the selection
                // in the models (or leaves it, e.g. offline); the rows are then rebound from them.
                if (!item.isSelected) {
                    callBack.onItemClick(adapterPosition)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioButtonItemViewHolder {
        val binding = DataBindingUtil.inflate<AdapterRadioButtonViewBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_radio_button_view,
            parent,
            false
        )
        return RadioButtonItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RadioButtonItemViewHolder, position: Int) {
        val item = listItems[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = listItems.size

    /**
     * The list reference is kept as given, so changes the callback makes to these models show up
     * on the next redraw.
     */
    fun setListItems(listItems: List<ChangeLanguageModel>) {
        this.listItems = listItems
        notifyDataSetChanged()
    }
}
