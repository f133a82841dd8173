/*
 * Shows general info rows, each with a title, a description and an optional image. Each
 * description's visibility comes from openedItems, which the presenter assigns before calling
 * notifyItemChanged. Taps go back as positions through two OnRowClick listeners, and the presenter
 * resolves them with getItemAt.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.generalInfoAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.show

/**
 * General info items: a tap on the title opens or closes the description, a tap on the image
 * opens it.
 */
class GeneralInfoAdapter(
    private var items: MutableList<GeneralInfoDTOLocal>,
    val onItemClicked: OnRowClick,
    val onImageClicked: OnRowClick,
    val context: Context
) : RecyclerView.Adapter<GeneralInfoAdapter.GeneralInfoViewHolder>() {

    /**
     * Ids of the items whose description shows.
     */
    var openedItems: Set<String> = emptySet()

    class GeneralInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Keeps the passed list itself and redraws every row.
     */
    fun setItens(items: MutableList<GeneralInfoDTOLocal>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int) = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralInfoViewHolder {
        val holder = GeneralInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_general_info, parent, false))
        // Listeners are set once per holder and read adapterPosition at tap time, so a reused or
        // moved row reports its current position, not the one it was created at.
        holder.itemView.findViewById<TextView>(R.id.tv_general_info_title)
            .setOnClickListener { onItemClicked.onPositionClicked(holder.adapterPosition) }
        holder.itemView.findViewById<ImageView>(R.id.iv_general_info_image)
            .setOnClickListener { onImageClicked.onPositionClicked(holder.adapterPosition) }
        return holder
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GeneralInfoViewHolder, position: Int) {
        val item = items[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_general_info_title).text = item.title
        val description = itemView.findViewById<TextView>(R.id.tv_general_info_description)
        description.text = item.description
        // Both branches are needed; a recycled row would otherwise keep the last row's open or
        // closed state.
        if (item.id in openedItems) description.show() else description.hide()
        val image = itemView.findViewById<ImageView>(R.id.iv_general_info_image)
        // A row without an image hides the view, so a recycled row drops the previous picture;
        // loadImage runs only when the URL has a value.
        if (item.imageUrl.hasValue()) {
            image.show()
            loadImage(item.imageUrl, image, context)
        } else {
            image.hide()
        }
    }
}
