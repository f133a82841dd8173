/*
 * Carries one interactive question with its start and end dates, order, time, type id and answer
 * options, and makes it Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order: id, question, both dates as epoch milliseconds, order, time, the type id, then the
 * option list. The options are nested through Parcel's list support, which rebuilds each element
 * through AnswerOptionDTO's CREATOR.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

class InteractiveDTO : Parcelable {
    var id: String
    var question: String
    var startDate: Date
    var endDate: Date
    var order: Int
    var time: Int
    var interactiveTypeId: String
    var answersOptions: List<AnswerOptionDTO>

    constructor(
        id: String,
        question: String,
        startDate: Date,
        endDate: Date,
        order: Int,
        time: Int,
        interactiveTypeId: String,
        answersOptions: List<AnswerOptionDTO>
    ) {
        this.id = id
        this.question = question
        this.startDate = startDate
        this.endDate = endDate
        this.order = order
        this.time = time
        this.interactiveTypeId = interactiveTypeId
        this.answersOptions = answersOptions
    }

    constructor() {
        this.id = ""
        this.question = ""
        // Both dates default to the moment of construction, not to the epoch, so an empty instance
        // has a zero-length window.
        this.startDate = Date()
        this.endDate = Date()
        this.order = 0
        this.time = 0
        this.interactiveTypeId = ""
        answersOptions = ArrayList()
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()!!
        question = parcel.readString()!!
        // Date(long) takes the milliseconds stored by writeLong(startDate.time), so the same
        // instant comes back.
        startDate = Date(parcel.readLong())
        endDate = Date(parcel.readLong())
        order = parcel.readInt()
        time = parcel.readInt()
        interactiveTypeId = parcel.readString()!!
        // readList appends into the given list, so a fresh empty ArrayList is assigned first; the
        // class loader lets Parcel find AnswerOptionDTO's CREATOR for each element.
        answersOptions = ArrayList()
        parcel.readList(answersOptions, AnswerOptionDTO::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        parcel.writeLong(startDate.time)
        parcel.writeLong(endDate.time)
        parcel.writeInt(order)
        parcel.writeInt(time)
        parcel.writeString(interactiveTypeId)
        // writeList only reads the elements, so each option goes through its own writeToParcel.
        parcel.writeList(answersOptions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractiveDTO> {
        override fun createFromParcel(parcel: Parcel): InteractiveDTO {
            return InteractiveDTO(parcel)
        }

        override fun newArray(size: Int): Array<InteractiveDTO?> {
            return arrayOfNulls(size)
        }
    }
}
