/*
 * Two-valued purchase outcome, with no pending or idle state.
 */
package com.norravan.softphone.presentation.views.showcase.models

enum class PurchaseStatuses { SUCCESS, FAILED }
