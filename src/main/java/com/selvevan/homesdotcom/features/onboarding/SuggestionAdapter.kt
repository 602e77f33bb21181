/*
 * Shows suggestion Items as one-line text rows and passes the tapped Item to the callback.
 * ListAdapter diffs each submitted list against the last one, and since Item is a data class, rows
 * with equal labels count as the same row.
 */
package com.selvevan.homesdotcom.features.onboarding

import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.*
import com.selvevan.homesdotcom.data.model.response.userinput.Item

class SuggestionAdapter(private val onItemClick: (Item) -> Unit) :
    ListAdapter<Item, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Item>() {
      override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
      override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
      LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    (holder.itemView as TextView).text = item.label
    holder.itemView.setOnClickListener { onItemClick(item) }
  }
}
