package com.norravan.softphone.domain.model

/**
 * Enum representing the possible verification statuses with their corresponding keys.
 *
 * @property key The string key associated with the verification status.
 */
enum class VerificationStatuses(val key: String) {
    /**
     * Lookup goes by key, not constant name, so keys must stay distinct.
     */
    CREATED("created"),
    DRAFT("draft"),
    PRECHECKED("prechecked"),
    DRAFT_AGAIN("draft_again"),
    BLOCKED("blocked"),
    VERIFIED_COMMERCE("verified_commerce"),
    VERIFIED("verified");

    companion object {
        /**
         * Associates the verification status key with the corresponding enum value.
         *
         * @param verificationStatus The verification status key to be associated with the enum value.
         * @return The corresponding VerificationStatuses enum value if found, otherwise null.
         */
        fun from(verificationStatus: String): VerificationStatuses? {
            // Exact, case-sensitive match on key; an unknown key yields null instead of throwing
            // as valueOf would.
            return VerificationStatuses.entries.firstOrNull { it.key == verificationStatus }
        }
    }
}
