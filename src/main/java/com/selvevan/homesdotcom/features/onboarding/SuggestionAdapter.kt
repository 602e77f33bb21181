package com.selvevan.homesdotcom.features.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvevan.homesdotcom.data.model.response.userinput.Item

class SuggestionAdapter(private val onItemClick: (Item) -> Unit) :
    ListAdapter<Item, SuggestionAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Item>() {
      override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
      override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }) {
  class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context)
      .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = getItem(position)
    holder.label.text = item.label
    holder.label.setOnClickListener { onItemClick(item) }
  }
}
