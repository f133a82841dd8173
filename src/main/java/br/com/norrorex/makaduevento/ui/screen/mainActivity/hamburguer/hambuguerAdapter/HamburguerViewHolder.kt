/*
 * Binds one side-menu row. bind picks the row's icon from a fixed set of drawables keyed by the
 * item id and then sets the label. A tap on the row's text reports the adapter position to the
 * OnRowClick callback. The holder registers itself as the click listener, which its ClickTracked
 * type allows, and supplies the FirebaseAnalytics instance and the callOnclick that the interface
 * requires. The listener is set once at creation, so when a holder is reused for another item only
 * bind has to run again.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.utils.HAMB_ALTER_EVENT
import br.com.norrorex.makaduevento.utils.HAMB_CONTENT
import br.com.norrorex.makaduevento.utils.HAMB_ENTITY
import br.com.norrorex.makaduevento.utils.HAMB_EVENT_MAP
import br.com.norrorex.makaduevento.utils.HAMB_FAQ
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_1
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_2
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_3
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_4
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_5
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO_6
import br.com.norrorex.makaduevento.utils.HAMB_LOGOUT
import br.com.norrorex.makaduevento.utils.HAMB_PAPERS
import br.com.norrorex.makaduevento.utils.HAMB_PARTICIPANTS
import br.com.norrorex.makaduevento.utils.HAMB_REGULATION
import br.com.norrorex.makaduevento.utils.HAMB_SCHEDULE
import br.com.norrorex.makaduevento.utils.HAMB_SPEAKERS
import br.com.norrorex.makaduevento.utils.HAMB_SPONSORS
import br.com.norrorex.makaduevento.utils.HAMB_SUPPORT
import br.com.norrorex.makaduevento.utils.HAMB_TIMELINE

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * onItemClicked receives positions, not items, so the adapter has to map each position back to its
 * own list.
 */
class HamburguerViewHolder(
    itemView: View,
    override val firebaseAnalytics: FirebaseAnalytics,
    val onItemClicked: OnRowClick
) : RecyclerView.ViewHolder(itemView), ClickTracked {

    /**
     * Only the text view gets the listener; the icon and the rest of the row have none, so taps
     * there are not reported.
     */
    init {
        itemView
            .findViewById<TextView>(R.id.tv_hamburguer_item_text)
            .setOnClickListener(this)
    }

    /**
     * Must run for every position the holder is reused for, since both the icon and the label are
     * overwritten each time.
     */
    fun bind(hambuguer: HamburguerLocal) {
        // Items whose id matches no branch show no icon, so a reused view drops the last one.
        when (hambuguer.id) {
            // when compares the id for equality, so each constant selects one drawable and the
            // order of branches does not matter unless two constants share a value.
            HAMB_GENERAL_INFO_2 -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon).setImageDrawable(
                    itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_2)
                )
            }
            HAMB_GENERAL_INFO_3 -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_3))
            }
            HAMB_FAQ -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_faq))
            }
            HAMB_REGULATION -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_regulation))
            }
            HAMB_GENERAL_INFO -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info))
            }
            HAMB_GENERAL_INFO_4 -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_4))
            }
            HAMB_GENERAL_INFO_5 -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_5))
            }
            // This id is matched after numbers 4 and 5, which has no effect on the result.
            HAMB_GENERAL_INFO_1 -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_1))
            }
            HAMB_GENERAL_INFO_6 -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_general_info_6))
            }
            HAMB_SPONSORS -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_sponsors_expositors))
            }
            HAMB_PAPERS -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_papers))
            }
            HAMB_EVENT_MAP -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_event_map))
            }
            HAMB_SPEAKERS -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_speakers))
            }
            HAMB_CONTENT -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon).setImageDrawable(
                    itemView.resources.getDrawable(R.drawable.ic_hamb_content)
                )
            }
            HAMB_PARTICIPANTS -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_participants))
            }
            HAMB_SCHEDULE -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_schedule))
            }
            // Action items such as change event, entity, logout and support get icons here too,
            // even though the presenter opens no fragment for them.
            HAMB_ALTER_EVENT -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_change_event))
            }
            HAMB_ENTITY -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_go_to_entity))
            }
            HAMB_LOGOUT -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_logout))
            }
            HAMB_TIMELINE -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_timeline))
            }
            HAMB_SUPPORT -> {
                itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon)
                    .setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_hamb_support))
            }
            else -> itemView.findViewById<ImageView>(R.id.iv_hamburguer_icon).setImageDrawable(null)
        }
        // The label is set for every item, including those that fall to the no-icon branch.
        itemView.findViewById<TextView>(R.id.tv_hamburguer_item_text).text = hambuguer.label
    }

    override
    fun callOnclick(v: View?) {
        // adapterPosition can be RecyclerView.NO_POSITION, which is -1, when a row is tapped while
        // its item is being removed or a layout is pending, and the value is passed on unchecked.
        onItemClicked.onPositionClicked(adapterPosition)
    }
}
