/*
 * Maps display names to issue statuses, with UNDEFINED as the catch-all.
 */
package com.norravan.softphone.domain.model

enum class IssueStatuses(val statusName: String) {
    WAITING_FOR_SUPPORT("Waiting for support"),
    WAITING_FOR_CUSTOMER("Waiting for customer"),
    SOLVED("Solved"),
    CANCEL("Cancel"),
    CLOSED("Closed"),
    UNDEFINED("Undefined");

    companion object {

        /**
         * Matches on statusName rather than the constant name, so "Solved" gives SOLVED but
         * "SOLVED" gives UNDEFINED.
         */
        fun from(issueStatus: String): IssueStatuses =
            entries.firstOrNull { it.statusName == issueStatus } ?: UNDEFINED
    }
}
