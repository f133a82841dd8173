/*
 * Binds any item type to a one-row layout through three lambdas supplied by the screen: title
 * text, subtitle text and tap action. Screens push whole lists through setItems, which redraws
 * every row.
 */
package br.com.norrorex.makaduevento.ui.custom.components.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show

/**
 * A tappable list of rows with a title and, when it has one, a subtitle.
 */
class SimpleListAdapter<T>(
    val title: (T) -> String,
    val subtitle: (T) -> String,
    val onItemClicked: (T) -> Unit
) : RecyclerView.Adapter<SimpleListAdapter.SimpleRowViewHolder>() {

    /**
     * Empty until setItems is called, so no rows show. setItems then keeps the caller's list
     * itself, not a copy.
     */
    private var items: List<T> = ArrayList()

    class SimpleRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SimpleRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_simple_list, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SimpleRowViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_simple_list_title).text = title(item)
        val subtitleView = holder.itemView.findViewById<TextView>(R.id.tv_simple_list_subtitle)
        subtitleView.text = subtitle(item)
        // subtitle is called twice per bind, so it must return the same text both times. Both
        // branches are needed because a recycled row would otherwise keep the previous row's
        // visibility.
        if (subtitle(item).hasValue()) subtitleView.show() else subtitleView.hide()
        // The listener is replaced at each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener { onItemClicked(item) }
    }
}
