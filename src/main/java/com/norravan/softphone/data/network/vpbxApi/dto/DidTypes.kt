/*
 * Defines two constants, each bound by Gson to its lowercase wire string.
 */
package com.norravan.softphone.data.network.vpbxApi.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class DidTypes {
    @SerializedName("vpbx")
    VPBX,

    @SerializedName("line")
    Line
}
