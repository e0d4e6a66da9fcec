/*
 * Cart id and totals as returned by ShowcaseRepository.getCart.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class Cart(
   val id: Int,
   val totalAbonentPrice: Double,
   val totalConnectionPrice: Int,
)
