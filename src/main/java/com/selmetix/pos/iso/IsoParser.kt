package com.selmetix.pos.iso

import android.app.Activity
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LTV
import com.selmetix.pos.helper.TLVParser
import com.selmetix.pos.utils.Statics
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * The switch's ISO-8583 messages as hex strings: 2-byte length, 5-byte TPDU (the first 14 hex
 * characters, which the MAC leaves out), MTI, 8-byte bitmap, fields. A builder whose message the
 * caller closes with convertMac(posLib.calcMac(msg.substring(14))) already counts the 8 MAC bytes
 * in the length and sets bit 64.
 */
class IsoParser @Inject constructor(
    private val activity: Activity,
    private var terminalId: String,
    private var merchantId: String,
    private var terminalSerial: String,
    private var terminalVersion: String,
    private var dataSore: DataStoreManager
) {

    constructor(activity: Activity, dataSore: DataStoreManager) : this(
        activity, Statics.terminal, Statics.merchant, Statics.terminalSerial, Statics.terminalVersion, dataSore
    )

    fun reInit(
        terminalId: String,
        merchantId: String,
        terminalSerial: String,
        terminalVersion: String,
        dataSore: DataStoreManager
    ) {
        this.terminalId = terminalId
        this.merchantId = merchantId
        this.terminalSerial = terminalSerial
        this.terminalVersion = terminalVersion
        this.dataSore = dataSore
    }

    fun generateBalance(track2: String, pinBlock: String): String =
        build(tpdu("tpduTr"), "0100", cardFields(BALANCE, null, track2, pinBlock), true)

    fun generatePurchase(amount: String, track2: String, pinBlock: String): String =
        build(tpdu("tpduTr"), "0200", cardFields(PURCHASE, amount, track2, pinBlock), true)

    fun generateTopUp(
        amount: String,
        track2: String,
        pinBlock: String,
        operatorType: Int,
        chargeType: Int,
        mobile: String
    ): String {
        val fields = cardFields(TOPUP, amount, track2, pinBlock)
        fields[48] = additionalData("03" to operatorType.toString(), "04" to chargeType.toString(), "05" to mobile)
        return build(tpdu("tpduTOPUP"), "0200", fields, true)
    }

    /**
     * Vouchers go out under the voucher terminal and merchant that logon stored, when it stored any.
     */
    fun generateVoucher(amount: String, track2: String, pinBlock: String, voucherType: Int): String {
        val terminal = stored("voucherTerminal").ifEmpty { terminalId }
        val merchant = stored("voucherMerchant").ifEmpty { merchantId }
        val fields = cardFields(VOUCHER, amount, track2, pinBlock, terminal, merchant)
        fields[48] = additionalData("06" to voucherType.toString())
        return build(tpdu("tpduVoucher"), "0200", fields, true)
    }

    /**
     * An empty pinBlock, as after an inquiry, leaves field 52 out.
     */
    fun generateBill(billId: String, paymentId: String, amount: String, track2: String, pinBlock: String): String =
        bill("0200", BILL, billId, paymentId, amount, track2, pinBlock)

    fun generateBillInquiry(billId: String, paymentId: String, amount: String, track2: String, pinBlock: String): String =
        bill("0100", BILL_INQUIRY, billId, paymentId, amount, track2, pinBlock)

    /**
     * The reversal keeps the original's TPDU, card, amount, tracking, date and time, terminal and
     * merchant, so the switch finds what it undoes and the reply updates the same stored row.
     */
    fun generateReverseFromMsg(original: String): String = followUp("0400", original, "")

    fun generateSettlement(): String {
        val fields = sortedMapOf(
            3 to SETTLEMENT, 11 to nextTracking(), 12 to now("HHmmss"), 13 to now("MMdd"),
            41 to ascii(terminalId, 8), 42 to ascii(merchantId, 15)
        )
        return build(tpdu("tpduTr"), "0500", fields, false)
    }

    fun generateLogon(serial: String, version: String): String {
        val fields = sortedMapOf(
            3 to LOGON, 11 to nextTracking(), 12 to now("HHmmss"), 13 to now("MMdd"),
            41 to ascii(terminalId, 8), 48 to additionalData("07" to serial, "08" to version)
        )
        return build(tpdu("tpduTr"), "0800", fields, false)
    }

    fun convertMac(mac: String): String = mac.uppercase(Locale.US).padEnd(16, '0').substring(0, 16)

    /**
     * Bank name from the first six digits of the card number, which a masked number keeps. An
     * unmatched prefix yields "not found". when takes the first matching branch, so a prefix listed
     * under more than one bank resolves to the earlier listing.
     */
    fun bankName(pan: String): String {
        return when (pan.take(6)) {
            //PARSIAN
            "622106", "502229", "627884", "639347",
            -> "پارسیان"

            //MELLAT
            "610433", "553329", "559104", "585947", "606373", "610433", "610637", "628023", "627353",
            -> "ملت"

            //MELLI
            "603799", "589210", "636214", "627648",
            -> "ملی"

            //SEPAH
            "610934", "589463",
            -> "سپه"

            //KESHAVARZI
            "603770", "639217",
            -> "کشاورزی"

            //RESALAT
            "504706",
            -> "رسالت"

            //GHAVAMIN
            "639599",
            -> "قوامین"

            //TOSEH
            "627412", "628157",
            -> "توسعه"

            //SADERAT
            "603769",
            -> "صادرات"

            //REFAH
            "589463",
            -> "رفاه"

            //MARKAZI
            "636795",
            -> "مرکزی"

            //Post Bank Of Iran
            "627760",
            -> "پست بانک"

            //Hekmat Iranian
            "636949",
            -> "حکمت"

            //KARAFARIN
            "627488", "502910",
            -> "کارآفرین"

            //ANSAR
            "627381",
            -> "انصار"

            //IranZamin
            "505785",
            -> "ایران زمین"

            //SHAHR
            "502806", "504706",
            -> "شهر"

            //MEHREGAN
            "606256",
            -> "مهر اقتصاد"

            //Iran Vanezoela Social Bank
            "507677",
            -> "ایران ونزوئلا"

            //TEJARAT
            "627353",
            -> "تجارت"

            //SINA
            "639346",
            -> "سینا"

            else -> "not found"
        }
    }

    /**
     * Numeric fields come back as their digits, LLVAR ones without the pad, ASCII and binary ones
     * and LLLVAR contents as hex. Reading stops at a field this table does not know or at the end.
     */
    fun parseIsoMsg(msg: String): IsoItem {
        val bitmap = msg.substring(18, 34)
        val bits = BigInteger(bitmap, 16)
        val items = ArrayList<IsoDataItem>()
        var position = 34
        for (field in 2..64) {
            if (!bits.testBit(64 - field)) continue
            // A message read before its MAC is appended ends here.
            if (position >= msg.length) break
            val size = FIELDS[field] ?: break
            val value: String
            when (size) {
                LLVAR -> {
                    val digits = msg.substring(position, position + 2).toInt()
                    value = msg.substring(position + 2, position + 2 + digits)
                    position += 2 + digits + digits % 2
                }
                LLLVAR -> {
                    val bytes = msg.substring(position, position + 4).toInt()
                    value = msg.substring(position + 4, position + 4 + bytes * 2)
                    position += 4 + bytes * 2
                }
                else -> {
                    value = msg.substring(position, position + size)
                    position += size
                }
            }
            items.add(IsoDataItem(field, value))
        }
        return IsoItem(msg.substring(0, 4), msg.substring(14, 18), bitmap, items)
    }

    fun parseIsoSendMsg(msg: String): IsoSend {
        val request = parseIsoMsg(msg)
        return IsoSend(
            request.getNode(11).value,
            ConvertHelper.hexToAscii(request.getNode(41).value),
            ConvertHelper.gregorianToPersian(request.getNode(13).value),
            request.getNode(12).value.chunked(2).joinToString(":")
        )
    }

    /**
     * Reads a reply as the response for the action that sent it (MainActivity's ACTION_* codes).
     * Any other action, such as 2000 for a request that got no reply, gives an ErrorResponse read
     * from msg itself, which is then the request. Advice and reversal messages come from the
     * original request and still need their MAC.
     */
    fun parseIsoMsg2(msg: String, original: String, action: Int): IsoResponse {
        val reply = parseIsoMsg(msg)
        val responseCode = ConvertHelper.hexToAscii(reply.getNode(39).value)
        val tracking = reply.getNode(11).value
        val terminal = ConvertHelper.hexToAscii(reply.getNode(41).value)
        val referenceHex = reply.getNode(37).value
        val reference = ConvertHelper.hexToAscii(referenceHex)
        val replyDate = reply.getNode(13).value
        val replyTime = reply.getNode(12).value
        val date = ConvertHelper.gregorianToPersian(replyDate)
        val time = replyTime.chunked(2).joinToString(":")
        val extra = TLVParser().parseTLV(ConvertHelper.hexToAscii(reply.getNode(62).value))
            .associate { it.tag to it.value }
        val tmsUpdate = extra["TU"] == "1"
        return when (action) {
            ACTION_REMAINING -> IsoResponse.RemainingResponse(
                responseCode, remaining(reply.getNode(54).value), tracking, terminal, reference, date, time, tmsUpdate
            )
            ACTION_PAYMENT -> IsoResponse.PaymentResponse(
                responseCode, reply.mti, tracking, terminal, reference, date, time, replyDate + replyTime,
                followUp("0220", original, referenceHex), generateReverseFromMsg(original), tmsUpdate
            )
            ACTION_VOUCHER -> IsoResponse.VoucherResponse(
                responseCode, reply.mti, tracking, terminal, reference, date, time,
                followUp("0220", original, referenceHex), generateReverseFromMsg(original),
                extra["VS"] ?: "", extra["VC"] ?: "", extra["VE"] ?: "", tmsUpdate
            )
            ACTION_TOPUP -> IsoResponse.TopUpResponse(
                responseCode, reply.mti, tracking, terminal, reference, date, time,
                followUp("0220", original, referenceHex), tmsUpdate
            )
            ACTION_BILL -> IsoResponse.BillResponse(
                responseCode, reply.mti, tracking, terminal, reference, date, time,
                followUp("0220", original, referenceHex), tmsUpdate
            )
            ACTION_BILL_INQUIRY -> IsoResponse.BillInquiryResponse(
                responseCode, reply.mti, tracking, terminal, reference, date, time
            )
            ACTION_REVERSE -> IsoResponse.ReverseResponse(tracking, responseCode)
            ACTION_PAYMENT_ADVICE -> IsoResponse.AdviceResponse(tracking, responseCode)
            else -> IsoResponse.ErrorResponse(tracking, terminal, date, time, generateReverseFromMsg(original), false)
        }
    }

    private fun bill(
        mti: String, processingCode: String, billId: String, paymentId: String, amount: String,
        track2: String, pinBlock: String
    ): String {
        val fields = cardFields(processingCode, amount, track2, pinBlock)
        fields[48] = additionalData("01" to billId, "02" to paymentId)
        return build(tpdu("tpduBill"), mti, fields, true)
    }

    private fun cardFields(
        processingCode: String, amount: String?, track2: String, pinBlock: String,
        terminal: String = terminalId, merchant: String = merchantId
    ): MutableMap<Int, String> {
        val track = track2.uppercase(Locale.US).replace('=', 'D')
        val fields = sortedMapOf(
            2 to llvar(track.substringBefore('D')), 3 to processingCode, 11 to nextTracking(),
            12 to now("HHmmss"), 13 to now("MMdd"), 35 to llvar(track),
            41 to ascii(terminal, 8), 42 to ascii(merchant, 15)
        )
        if (amount != null) fields[4] = amount.padStart(12, '0')
        if (pinBlock.isNotEmpty()) fields[52] = pinBlock
        return fields
    }

    private fun followUp(mti: String, original: String, referenceHex: String): String {
        val request = parseIsoMsg(original)
        val fields = sortedMapOf<Int, String>()
        for (field in listOf(2, 3, 4, 11, 12, 13, 41, 42)) {
            val node = request.getNode(field)
            if (node.element == -1) continue
            fields[field] = when (FIELDS[field]) {
                LLVAR -> llvar(node.value)
                else -> node.value
            }
        }
        if (referenceHex.isNotEmpty()) fields[37] = referenceHex
        return build(original.substring(4, 14), mti, fields, true)
    }

    private fun build(tpdu: String, mti: String, fields: Map<Int, String>, withMac: Boolean): String {
        var bitmap = BigInteger.ZERO
        for (field in fields.keys) bitmap = bitmap.setBit(64 - field)
        if (withMac) bitmap = bitmap.setBit(0)
        val body = mti + bitmap.toString(16).padStart(16, '0').uppercase(Locale.US) +
            fields.toSortedMap().values.joinToString("")
        val length = (tpdu.length + body.length) / 2 + if (withMac) 8 else 0
        return String.format(Locale.US, "%04X", length) + tpdu + body
    }

    /**
     * Balance lines from field 54: 20 characters each, the amount type at 2, the sign (C or D) at 7
     * and 12 digits of amount at 8.
     */
    private fun remaining(hex: String): List<String> =
        ConvertHelper.hexToAscii(hex).chunked(20).filter { it.length == 20 }.map {
            val title = if (it.substring(2, 4) == "02") "موجودی قابل برداشت" else "موجودی حساب"
            val sign = if (it[7] == 'D') "-" else ""
            "$title: $sign${ConvertHelper.priceFormat(it.substring(8).toLong())} ${Statics.currency}"
        }

    /**
     * Field 48: LTV records (id and value as hex) behind a 2-byte length.
     */
    private fun additionalData(vararg items: Pair<String, String>): String {
        val ltv = LTV()
        for ((id, value) in items) ltv.add(id, ConvertHelper.stringToHex(value))
        val data = ltv.string
        return String.format(Locale.US, "%04d", data.length / 2) + data
    }

    private fun llvar(digits: String): String =
        String.format(Locale.US, "%02d", digits.length) + digits + if (digits.length % 2 == 1) "F" else ""

    private fun ascii(value: String, length: Int): String =
        ConvertHelper.stringToHex(ConvertHelper.spacePadToEnd(value, length).take(length))

    private fun now(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date())

    private fun stored(key: String): String = runBlocking { dataSore.readDataStore(key) } ?: ""

    private fun tpdu(key: String): String = stored(key).ifEmpty { DEFAULT_TPDU }

    /**
     * Field 11 is the database key of a transaction, so the counter is kept in the store and every
     * instance takes the next number from there, 000001 to 999999 and round again.
     */
    private fun nextTracking(): String = synchronized(IsoParser::class.java) {
        runBlocking {
            val next = (dataSore.readDataStore(TRACKING_KEY)?.toIntOrNull() ?: 0) % 999999 + 1
            dataSore.saveDataStore(TRACKING_KEY, next.toString())
            String.format(Locale.US, "%06d", next)
        }
    }

    private companion object {
        const val LLVAR = -1
        const val LLLVAR = -2

        /** Hex length of each fixed field, or its length prefix: LLVAR (1 byte, digits), LLLVAR (2 bytes, bytes). */
        val FIELDS = mapOf(
            2 to LLVAR, 3 to 6, 4 to 12, 11 to 6, 12 to 6, 13 to 4, 35 to LLVAR, 37 to 24, 39 to 4,
            41 to 16, 42 to 30, 48 to LLLVAR, 52 to 16, 54 to LLLVAR, 61 to LLLVAR, 62 to LLLVAR, 64 to 16
        )

        const val PURCHASE = "000000"
        const val BALANCE = "310000"
        const val BILL_INQUIRY = "380000"
        const val BILL = "500000"
        const val TOPUP = "570000"
        const val VOUCHER = "580000"
        const val LOGON = "910000"
        const val SETTLEMENT = "920000"

        const val ACTION_REMAINING = 1000
        const val ACTION_PAYMENT = 1001
        const val ACTION_PAYMENT_ADVICE = 10011
        const val ACTION_BILL = 1002
        const val ACTION_BILL_INQUIRY = 1006
        const val ACTION_TOPUP = 1003
        const val ACTION_VOUCHER = 1004
        const val ACTION_REVERSE = 1005

        const val DEFAULT_TPDU = "6000010000"
        const val TRACKING_KEY = "isoTracking"
    }
}
