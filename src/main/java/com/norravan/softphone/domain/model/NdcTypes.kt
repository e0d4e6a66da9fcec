/*
 * Maps numeric ndcId codes to enum constants, and unmatched codes become UNKNOWN.
 */
package com.norravan.softphone.domain.model

enum class NdcTypes(val ndcId: Int) {

    GEOGRAPHIC(1),
    MOBILE(2),
    NOMADIC(3),
    FREEPHONE(4),
    UNKNOWN(0);

    companion object {

        /**
         * For example, 2 gives MOBILE, while 0 or 7 gives UNKNOWN.
         */
        fun from(ndcId: Int): NdcTypes =
            entries.firstOrNull { it.ndcId == ndcId } ?: UNKNOWN
    }
}
