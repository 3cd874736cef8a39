/*
 * Models the decoded reply kinds as a sealed hierarchy, so a `when` over an IsoResponse can cover
 * every variant without an else branch. Each variant is an immutable data class whose equals,
 * hashCode and copy use only its constructor fields. Every variant carries tracking, and all but
 * ErrorResponse carry responseCode.
 */
package com.selmetix.pos.iso

sealed class IsoResponse {

    /**
     * dateTime is the only field in the hierarchy with a default, so callers may omit it and get
     * an empty string. This variant carries both adviceMsg and reverseMsg.
     */
    data class PaymentResponse(
        val responseCode: String,
        val mti: String,
        val tracking: String,
        val terminal: String,
        val reference: String,
        val date: String,
        val time: String,
        val dateTime: String = "",
        val adviceMsg: String,
        val reverseMsg: String,
        val tmsUpdate: Boolean,
    ) : IsoResponse()

    /**
     * The voucher code is held twice, as voucherCodePlain and voucherCodeEncrypted, next to
     * voucherSerial.
     */
    data class VoucherResponse(
        val responseCode: String,
        val mti: String,
        val tracking: String,
        val terminal: String,
        val reference: String,
        val date: String,
        val time: String,
        val adviceMsg: String,
        val reverseMsg: String,
        val voucherSerial: String,
        val voucherCodePlain: String,
        val voucherCodeEncrypted: String,
        val tmsUpdate: Boolean,
    ) : IsoResponse()

    /**
     * Same fields as BillResponse but with no reverseMsg; data class equality also checks the
     * class, so equal values in the two types never compare equal.
     */
    data class TopUpResponse(
        val responseCode: String,
        val mti: String,
        val tracking: String,
        val terminal: String,
        val reference: String,
        val date: String,
        val time: String,
        val adviceMsg: String,
        val tmsUpdate: Boolean,
    ) : IsoResponse()

    data class BillResponse(
        val responseCode: String,
        val mti: String,
        val tracking: String,
        val terminal: String,
        val reference: String,
        val date: String,
        val time: String,
        val adviceMsg: String,
        val tmsUpdate: Boolean,
    ) : IsoResponse()

    /**
     * Unlike the other bill variant, it has no adviceMsg, reverseMsg or tmsUpdate.
     */
    data class BillInquiryResponse(
        val responseCode: String,
        val mti: String,
        val tracking: String,
        val terminal: String,
        val reference: String,
        val date: String,
        val time: String,
    ) : IsoResponse()

    /** Response to a reversal request */
    data class ReverseResponse(val tracking: String, val responseCode: String) : IsoResponse()

    /** Response to an advice request */
    data class AdviceResponse(val tracking: String, val responseCode: String) : IsoResponse()

    /** Error notification */
    data class ErrorResponse(
        val tracking: String,
        val terminal: String,
        val date: String,
        val time: String,
        val reverseMsg: String,
        val tmsUpdate: Boolean,
    ) : IsoResponse()

    /** Response listing the remaining entries */
    data class RemainingResponse(
        val responseCode: String,
        val remaining: List<String>,
        val tracking: String,
        val terminal: String,
        val reference: String,
        val date: String,
        val time: String,
        val tmsUpdate: Boolean,
    ) : IsoResponse()
}
