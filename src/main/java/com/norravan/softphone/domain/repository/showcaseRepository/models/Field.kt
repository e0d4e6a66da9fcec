/*
 * A labelled tariff detail whose untyped value is tagged by a FieldTypes entry.
 */
package com.norravan.softphone.domain.repository.showcaseRepository.models

data class Field(
    val label: String,
    val value: Any?,
    val type: FieldTypes,
)
