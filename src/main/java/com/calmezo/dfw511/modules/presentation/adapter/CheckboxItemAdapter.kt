/*
 * Lists ContactMethodModel entries as rows with a title and a checked or unchecked box, and
 * forwards row taps to the callback as the list index. Selection lives in each model's isSelected,
 * which the adapter only reads. Toggling must happen elsewhere and be followed by a refresh,
 * because setListItems does not notify.
 */
package com.calmezo.dfw511.modules.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmezo.dfw511.R
import com.calmezo.dfw511.databinding.AdapterCheckboxViewBinding
import com.calmezo.dfw511.modules.data.model.datamodel.ContactMethodModel

class CheckboxItemAdapter(val context: Context, val callBack: OnItemClickListener) :
    RecyclerView.Adapter<CheckboxItemAdapter.CheckboxItemViewHolder>() {

    /**
     * Must be set through setListItems before the first layout, or getItemCount throws.
     */
    private lateinit var listItems: List<ContactMethodModel>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxItemViewHolder {
        val binding = DataBindingUtil.inflate<AdapterCheckboxViewBinding>(
            LayoutInflater.from(parent.context), R.layout.adapter_checkbox_view, parent, false
        )
        return CheckboxItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckboxItemViewHolder, position: Int) {
        val model = listItems[position]
        holder.binding.titleTextView.text = model.title
        // Resetting to unchecked first matters because holders are recycled and would otherwise
        // keep a checked icon from an earlier row.
        holder.binding.imageView.setImageResource(R.drawable.ic_uncheckbox)
        if (model.isSelected) holder.binding.imageView.setImageResource(R.drawable.ic_checkbox)
        holder.binding.parentLayout.setOnClickListener { callBack.onItemClick(position) }
    }

    fun setListItems(listItems: List<ContactMethodModel>) {
        this.listItems = listItems
    }

    override fun getItemCount(): Int = listItems.size

    inner class CheckboxItemViewHolder(val binding: AdapterCheckboxViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(obj: Any?) {
            binding.executePendingBindings()
        }
    }
}
