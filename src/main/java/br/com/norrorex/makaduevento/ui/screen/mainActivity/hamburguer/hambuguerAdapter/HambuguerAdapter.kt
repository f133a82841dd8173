/*
 * Menu row adapter that hands binding to HamburguerViewHolder, giving it the analytics instance
 * taken from clickTracked and the row click callback.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

/**
 * The side menu's items in their order; taps are tracked with the screen's analytics.
 */
class HambuguerAdapter(
    private var items: List<HamburguerLocal>,
    val clickTracked: ClickTracked,
    val onItemClicked: OnRowClick
) : RecyclerView.Adapter<HamburguerViewHolder>() {

    fun setItems(items: List<HamburguerLocal>) {
        // Sorted by order, so positions follow that order; the list passed to the constructor is
        // shown as given, unsorted.
        this.items = items.sortedBy { it.order }
        notifyDataSetChanged()
    }

    /**
     * The index is a position in the list as it is shown, as a row click reports it.
     */
    fun getItemAt(index: Int) = items[index]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HamburguerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_hamburguer, parent, false),
        clickTracked.firebaseAnalytics,
        onItemClicked
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: HamburguerViewHolder, position: Int) = holder.bind(items[position])
}
