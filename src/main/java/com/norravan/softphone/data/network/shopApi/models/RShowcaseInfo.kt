/*
 * Immutable record of a showcase's links, ids, active, default and official flags, and created and
 * updated times kept as plain strings; as a data class it compares by value and supports copy.
 */
package com.norravan.softphone.data.network.shopApi.models

data class RShowcaseInfo(
    val actualLink : String,
    val anonymAccountId : Int,
    val cartId : Int,
    val commonLink : String,
    val countryId : Int,
    val createdAt : String,
    val updatedAt : String,
    val currency : String,
    val domain : String,
    val entryPoint : String,
    val hasNumberPorting : Boolean,
    val homepageUrl : String,
    val id : Int,
    val isActive : Boolean,
    val isDefault : Boolean,
    val isOfficial : Boolean,
    val name : String,
    val orgType : String?,
    val shopSessionId : String,
    val partnerId : Int
)
