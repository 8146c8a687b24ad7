/*
 * Carries a category title's display name, id and selection flag, and sends them through a Parcel
 * by writing the three fields in the same order the Parcel constructor reads them.
 */
package com.weather.audio.bean

import android.os.Parcel
import android.os.Parcelable

//大类标题bean
data class CategoryTitleBean(
    var localName: String = "",
    var categoryId: String = "",
    var isSelected: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localName)
        parcel.writeString(categoryId)
        // Stored as a single byte, 1 or 0; on reading, any nonzero byte gives true.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryTitleBean> {
        override fun createFromParcel(parcel: Parcel): CategoryTitleBean {
            return CategoryTitleBean(parcel)
        }

        override fun newArray(size: Int): Array<CategoryTitleBean?> {
            return arrayOfNulls(size)
        }
    }
}
