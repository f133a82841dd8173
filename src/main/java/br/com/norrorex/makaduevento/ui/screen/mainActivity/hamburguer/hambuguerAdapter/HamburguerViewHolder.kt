package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Row of the side menu; picks the icon from the item id and reports taps by adapter position.
 */
class HamburguerViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    val onItemClicked: OnRowClick
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    init {
        // Only the text view is clickable, so taps on the icon alone are not reported.
        itemView
            .findViewById<TextView>(R.id.tv_hamburguer_item_text)
            .setOnClickListener(this)
    }

    fun bind(hambuguer: HamburguerLocal) {
        // Items whose id matches no branch show no icon, so a reused view drops the last one.
        when (hambuguer.id) {
            "923e0370-56a0-4194-b95e-425ee3fcaa45" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon).setImageDrawable(
                    itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_2)
                )
            }
            "cbe68b17-f1fa-4877-8e2a-565825bbe638" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_3))
            }
            "09b2110b-78dc-4be5-82f9-da57f1847540" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_faq))
            }
            "eabb3b0b-4e22-4305-97aa-f9362e56afac" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_regulation))
            }
            "3650deb5-a1e1-4d76-a7ed-cd76d238e67d" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info))
            }
            "0a62e4c0-bddc-49e0-a7e0-8cc03343945f" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_4))
            }
            "69b24004-59b4-42c6-9474-dc67dc7878ae" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_5))
            }
            "4f4a9814-5e18-4e28-bd8c-df8bba8187f2" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_1))
            }
            "9cfff7f9-fb88-42da-9513-0f5b57deb1eb" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_6))
            }
            "6dbe62d3-8f59-4dd6-b680-a706b4b0dd73" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_sponsors_expositors))
            }
            "454e98e9-3646-492e-95fd-733d26ab010e" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_papers))
            }
            "15cd14d3-ad00-49c8-8677-a7a6b683a916" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_event_map))
            }
            "fc8dccfa-13eb-4d27-8c96-9eaf2546005a" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_speakers))
            }
            "869f24b9-413f-4f98-9fcb-1c68aa7fd32e" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon).setImageDrawable(
                    itemView.resources.getDrawable(R.drawable.ic_hamb_content)
                )
            }
            "2f13765d-f774-4a0e-98db-a4dd9a67db63" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_participants))
            }
            "b6a66e0c-5e83-4d09-a79f-3a0bab8573a1" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_schedule))
            }
            "3d7c4fdd-b55c-40e0-a2db-77ef663ac779" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_change_event))
            }
            "d1c9f94c-8c6f-4ace-9a79-f926f41fee3c" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_go_to_entity))
            }
            "cba48594-6931-4a75-93d5-db53f8a3d2ec" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_logout))
            }
            "54f6b34a-b7ad-4a7c-a92a-aba53138fbe6" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_timeline))
            }
            "f575d2a2-b47a-4ddf-9c1c-5ec3879a87f6" -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_support))
            }
            else -> itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon).setImageDrawable(null)
        }
        // The label is set for every item, whatever its id.
        itemView.findViewById<TextView>(R.id.tv_hamburguer_item_text).text = hambuguer.label
    }

    override
    fun callOnclick(v: View?) {
        // adapterPosition can be RecyclerView.NO_POSITION during layout changes, and it is passed
        // on unchecked.
        onItemClicked.onPositionClicked(adapterPosition)
    }
}
