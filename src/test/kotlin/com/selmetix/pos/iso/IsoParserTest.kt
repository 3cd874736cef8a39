/*
 * Builds IsoParser messages, appends a fixed 8-byte MAC as field 64 and parses them back. It
 * checks the length prefix, TPDU, MTI, bitmap and fields of a purchase, a bill and a reversal. A
 * reply must read as a PaymentResponse and an unanswered request as an ErrorResponse. Tracking
 * numbers must stay unique across parser instances, and bank names and error texts must follow
 * their codes.
 */
package com.selmetix.pos.iso

import android.app.Activity
import android.app.Application
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.JalaliCalc
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsoParserTest {
    private val dataStore = DataStoreManager(RuntimeEnvironment.getApplication())
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val track2 = "6037991234567890D25121010000000000"
    private val mac = "1122334455667788"

    private fun parser() = IsoParser(activity, "10000001", "100000000000001", "SN1", "2.41.00", dataStore)

    private fun fields(item: IsoItem) = item.isoDataItemArray.map { it.element }

    @Test
    fun purchaseBillWithoutPinAndReversalHaveTheLayoutCallersExpect() {
        // Saved before the parser is made; bills carry this TPDU while purchases carry 6000010000.
        runBlocking { dataStore.saveDataStore("tpduBill", "6000020000") }
        val parser = parser()

        val purchase = parser.generatePurchase("1000", track2, "0123456789ABCDEF") + mac
        // The length counts all bytes after it, the appended MAC included.
        assertEquals(purchase.length / 2 - 2, purchase.substring(0, 4).toInt(16))
        // After the 2-byte length, hex characters 4 to 14 hold the 5-byte TPDU.
        assertEquals("6000010000", purchase.substring(4, 14))
        val item = parser.parseIsoMsg(purchase)
        assertEquals("0200", item.mti)
        // Read four fields per hex digit, this bitmap sets fields 2, 3, 4, 11, 12, 13, 35, 41, 42,
        // 52 and 64; 52 is the PIN block, present because a PIN was passed, while the bill below,
        // given none, lacks it.
        assertEquals("7038000020C01001", item.bitmap)
        assertEquals("6037991234567890", item.getNode(2).value)
        assertEquals("000000001000", item.getNode(4).value)
        assertEquals(track2, item.getNode(35).value)
        assertEquals("10000001", ConvertHelper.hexToAscii(item.getNode(41).value))
        assertEquals(mac, item.getNode(64).value)

        val bill = parser.generateBill("1234567", "1200034", "12000", track2, "") + mac
        assertEquals(bill.length / 2 - 2, bill.substring(0, 4).toInt(16))
        assertEquals("6000020000", bill.substring(4, 14))
        val billItem = parser.parseIsoMsg(bill)
        assertEquals(listOf(2, 3, 4, 11, 12, 13, 35, 41, 42, 48, 64), fields(billItem))
        // Field 48: LTV records of the bill id (01) and the payment id (02).
        assertEquals("080131323334353637" + "080231323030303334", billItem.getNode(48).value)

        // The reversal keeps the request's TPDU and the values of the listed fields but drops
        // field 35 and field 52.
        val reverse = parser.generateReverseFromMsg(purchase) + mac
        assertEquals(reverse.length / 2 - 2, reverse.substring(0, 4).toInt(16))
        assertEquals(purchase.substring(4, 14), reverse.substring(4, 14))
        val reverseItem = parser.parseIsoMsg(reverse)
        assertEquals("0400", reverseItem.mti)
        assertEquals(listOf(2, 3, 4, 11, 12, 13, 41, 42, 64), fields(reverseItem))
        for (field in listOf(2, 3, 4, 11, 12, 13, 41, 42))
            assertEquals(item.getNode(field).value, reverseItem.getNode(field).value)
    }

    @Test
    fun replyParsesToTheResponseOfItsAction() {
        val parser = parser()
        val purchase = parser.generatePurchase("1000", track2, "0123456789ABCDEF") + mac
        val tracking = parser.parseIsoMsg(purchase).getNode(11).value
        // A hand-made 0210 reply whose bitmap 003800000A800000 sets fields 11, 12, 13, 37, 39 and
        // 41. They hold the request's tracking, time 093005, date 0320, a 12-character reference,
        // response code 00 and the terminal id, the last three as ASCII hex.
        val body = "6000000001" + "0210" + "003800000A800000" + tracking + "093005" + "0320" +
            ConvertHelper.stringToHex("123456789012") + ConvertHelper.stringToHex("00") +
            ConvertHelper.stringToHex("10000001")
        val reply = "%04X".format(body.length / 2) + body
        // Field 13 holds only month and day, 0320, so the expected date is 20 March of the current
        // year in the Persian calendar.
        val persian = JalaliCalc().apply { GregorianToPersian(Calendar.getInstance()[Calendar.YEAR], 3, 20) }.date

        val payment = parser.parseIsoMsg2(reply, purchase, 1001) as IsoResponse.PaymentResponse
        assertEquals("00", payment.responseCode)
        assertEquals("0210", payment.mti)
        assertEquals(tracking, payment.tracking)
        assertEquals("10000001", payment.terminal)
        assertEquals("123456789012", payment.reference)
        assertEquals(persian, payment.date)
        assertEquals("09:30:05", payment.time)
        assertEquals("0320093005", payment.dateTime)
        // The advice comes without a MAC, so one is appended before parsing; as an 0220 it repeats
        // the tracking number and the reply's reference.
        val advice = parser.parseIsoMsg(payment.adviceMsg + mac)
        assertEquals("0220", advice.mti)
        assertEquals(tracking, advice.getNode(11).value)
        assertEquals(ConvertHelper.stringToHex("123456789012"), advice.getNode(37).value)
        assertEquals(parser.generateReverseFromMsg(purchase), payment.reverseMsg)

        // No reply: the request itself is read as the error.
        val error = parser.parseIsoMsg2(purchase, purchase, 2000) as IsoResponse.ErrorResponse
        assertEquals(tracking, error.tracking)
        assertEquals(parser.parseIsoSendMsg(purchase).time, error.time)
    }

    @Test
    fun trackingNumbersDoNotRepeatAcrossInstances() {
        // Three parsers each make a purchase and a settlement, six tracking numbers in all, each
        // read back by another instance.
        val numbers = (1..3).flatMap {
            val parser = parser()
            listOf(parser.generatePurchase("1000", track2, "0123456789ABCDEF"), parser.generateSettlement())
        }.map { parser().parseIsoSendMsg(it).tracking }
        assertEquals(numbers.distinct(), numbers)
        assertTrue(numbers.all { it.length == 6 })
    }

    @Test
    fun bankNameAndErrorTextForKnownAndUnknownCodes() {
        val parser = parser()
        assertEquals("ملی", parser.bankName("603799*1234"))
        // The prefix 603799 before the mask names a bank, while 123456 matches none and gives not
        // found.
        assertEquals("not found", parser.bankName("123456*7890"))
        assertEquals("موجودی کافی نیست", IsoError.getError("51"))
        // 51 is the ISO 8583 code for insufficient funds; a code with no entry, such as X7, gives
        // the generic unknown-error text.
        assertEquals("خطای نامشخص", IsoError.getError("X7"))
    }
}
