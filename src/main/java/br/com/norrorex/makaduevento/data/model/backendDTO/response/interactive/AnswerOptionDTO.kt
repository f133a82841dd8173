/*
 * Holds one answer choice of an interactive question as Android Parcelable data. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. CREATOR is what
 * Parcel calls to rebuild an instance, including when it is nested in InteractiveDTO's option
 * list.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.interactive

import android.os.Parcel
import android.os.Parcelable

class AnswerOptionDTO() : Parcelable {
    var id: String = ""

    var order: Int = 0

    var description: String = ""

    var isRight: Boolean = false

    var selected: Boolean = false

    constructor(parcel: Parcel) : this() {
        // Throws NullPointerException if the parcel holds a null string at this position;
        // writeToParcel always writes a non-null id here.
        id = parcel.readString()!!
        order = parcel.readInt()
        description = parcel.readString()!!
        // Booleans travel as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        isRight = parcel.readByte() != 0.toByte()
        selected = parcel.readByte() != 0.toByte()
    }

    constructor(
        id: String,
        order: Int,
        description: String,
        isRight: Boolean,
        selected: Boolean
    ) : this() {
        this.id = id
        this.order = order
        this.description = description
        this.isRight = isRight
        this.selected = selected
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(order)
        parcel.writeString(description)
        parcel.writeByte(if (isRight) 1 else 0)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnswerOptionDTO> {
        override fun createFromParcel(parcel: Parcel): AnswerOptionDTO {
            return AnswerOptionDTO(parcel)
        }

        override fun newArray(size: Int): Array<AnswerOptionDTO?> {
            return arrayOfNulls(size)
        }
    }
}
