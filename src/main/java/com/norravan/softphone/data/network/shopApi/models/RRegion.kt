/*
 * Immutable region record made of an Int id and a non-null name.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RRegion(val  id : Int, val name : String)
