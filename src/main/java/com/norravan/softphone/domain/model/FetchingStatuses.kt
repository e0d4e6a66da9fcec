/*
 * Fetch state parsed from a string by exact constant name.
 */
package com.norravan.softphone.domain.model

enum class FetchingStatuses {
    SUCCESSFUL,
    LOADING,
    ERROR;

    companion object {

        /**
         * Matching is case-sensitive, and unknown input such as "error" yields LOADING.
         */
        fun from(fetchingStatus: String): FetchingStatuses =
            entries.firstOrNull { it.name == fetchingStatus } ?: LOADING
    }
}
