package com.selmetix.pos.model

/**
 * Model wyniku transakcji.
 */
data class ApiModel(
    /** 0 = sukces, 1 = anulowane, 2 = błąd */
    var result: Int = RESULT_CANCELED,

    /** Kwota transakcji */
    var amount: String = "0",

    /** Data transakcji */
    var date: String = "",

    /** Czas transakcji */
    var time: String = "",

    /** Numer terminala (TID) */
    var terminal: String = "",

    /** Numer punktu akceptacji (MID) */
    var merchant: String = "",

    /** Numer karty */
    var card: String = "",

    /** Bank */
    var bank: String = "",

    /** Reference number */
    var rrn: String = "",

    /** Numer transakcji (tracking) */
    var tracking: String = "",

    /** Komunikat błędu */
    var error: String = "",

    /** Dodatkowe dane */
    var additionalData: String = ""
) {
    companion object {
        /**
         * A new ApiModel defaults to RESULT_CANCELED, so it reports canceled until result is set.
         * Amount defaults to the string "0", and other text fields default to empty.
         */
        const val RESULT_SUCCESS  = 0
        const val RESULT_CANCELED = 1
        const val RESULT_ERROR    = 2
    }
}
