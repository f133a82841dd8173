/*
 * Callback that receives the adapter position of a tapped row.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

interface OnRowClick {
    fun onPositionClicked(position: Int)
}
