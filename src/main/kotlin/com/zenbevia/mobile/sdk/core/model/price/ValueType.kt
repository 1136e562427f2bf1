package com.zenbevia.mobile.sdk.core.model.price

/**
 * Type de valeur pour les frais.
 *
 * Détermine comment le montant des frais doit être interprété.
 */
enum class ValueType {
    /**
     * Montant fixe.
     */
    AMOUNT,

    /**
     * Pourcentage.
     */
    PERCENTAGE,

    /**
     * Pourcentage de profit.
     */
    PROFIT_PERCENTAGE,

    /**
     * Valeur à définir (TBD - To Be Determined).
     */
    TBD;

    /**
     * Vérifie si la valeur est en attente de configuration.
     */
    val isTbd: Boolean get() = this == TBD

    /**
     * Callers cannot tell an unrecognised value from a real AMOUNT.
     */
    companion object {
        /**
         * Parse une chaîne en ValueType.
         *
         * @param value Chaîne à parser
         * @return ValueType correspondant, ou AMOUNT par défaut
         */
        fun fromString(value: String?): ValueType {
            // Matching ignores case, so "tbd" also gives TBD. A null, an empty string or any
            // unknown text falls back to AMOUNT and is treated as a fixed amount, never as TBD, so
            // hasTbdFees stays false for it.
            return when (value?.uppercase()) {
                "AMOUNT" -> AMOUNT
                "PERCENTAGE" -> PERCENTAGE
                "PROFIT_PERCENTAGE" -> PROFIT_PERCENTAGE
                "TBD" -> TBD
                else -> AMOUNT
            }
        }
    }
}
