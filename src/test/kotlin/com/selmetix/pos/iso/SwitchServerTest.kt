/*
 * Drives purchases and a logon against a SwitchServer. Each purchase is signed with a MAC computed
 * here and sent through SocketHelper. The test then checks the reply's MAC and follows the card
 * balance. A second server is started through its main entry and must answer a logon whose field
 * 61 carries its port. The first server is closed after each test.
 */
package com.selmetix.pos.iso

import android.app.Activity
import android.app.Application
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.IranSystemUtil
import com.selmetix.pos.helper.SocketHelper
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import switchserver.SwitchServer

/** The app's messages through its SocketHelper to the switch replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwitchServerTest {
    private val macKey = "0F1E2D3C4B5A69788796A5B4C3D2E1F0"
    private val track2 = "6037991234567890D25121010000000000"
    /**
     * Port 0 lets the system pick a free port, read back from server.port.
     */
    private val server = SwitchServer(0, macKey, "1111111111111111AAAAAAAAAAAAAAAA").start()
    private val parser = IsoParser(
        Robolectric.buildActivity(Activity::class.java).get(), "10000001", "100000000000001", "SN1", "2.41.00",
        DataStoreManager(RuntimeEnvironment.getApplication())
    )

    @After
    fun close() = server.close()

    /** MAC as PosLib.calcMac gets it from the terminal's PED: ANSI X9.19 over the zero-padded data. */
    private fun calcMac(hex: String): String {
        // Zero-pads the data to whole 8-byte blocks: 13 bytes become 16.
        val data = ConvertHelper.hexStringToByteArray(hex).let { it.copyOf((it.size + 7) / 8 * 8) }
        val key = ConvertHelper.hexStringToByteArray(macKey)
        fun des(k: ByteArray, block: ByteArray, mode: Int) =
            Cipher.getInstance("DES/ECB/NoPadding").apply { init(mode, SecretKeySpec(k, "DES")) }.doFinal(block)
        var block = ByteArray(8)
        for (start in data.indices step 8)
            // Chains blocks from an all-zero start: each is XORed with the previous result and
            // DES-encrypted with the key's left half.
            block = des(key.copyOf(8), ByteArray(8) { (block[it].toInt() xor data[start + it].toInt()).toByte() }, Cipher.ENCRYPT_MODE)
        // The last block is DES-decrypted with the key's right half and re-encrypted with its left
        // half.
        block = des(key.copyOf(8), des(key.copyOfRange(8, 16), block, Cipher.DECRYPT_MODE), Cipher.ENCRYPT_MODE)
        return ConvertHelper.bytesToHex(block)
    }

    /** Sends through SocketHelper and returns its final code with the message. */
    private fun exchange(port: Int, hex: String): Pair<Int, String> {
        val results = LinkedBlockingQueue<Pair<Int, String>>()
        SocketHelper("127.0.0.1", port, false) { code, msg -> results.put(code to msg) }
            .sendData(ConvertHelper.hexStringToByteArray(hex))
        while (true) {
            val result = results.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no final code from SocketHelper")
            // Other codes are passed over; in these tests 1000 came with a reply and 1001 when
            // nothing listened.
            if (result.first == 1000 || result.first == 1001) return result
        }
    }

    private fun purchase(amount: String): IsoResponse.PaymentResponse {
        var msg = parser.generatePurchase(amount, track2, "")
        // The MAC covers all after the 4 hex length digits and 10 hex TPDU digits; the length
        // generatePurchase wrote already counts these 8 bytes.
        msg += parser.convertMac(calcMac(msg.substring(14)))
        val (code, reply) = exchange(server.port, msg)
        assertEquals(1000, code)
        // As MainActivity's validateSwitchMac checks it.
        assertEquals(parser.convertMac(calcMac(reply.substring(14, reply.length - 16))), reply.takeLast(16))
        return parser.parseIsoMsg2(reply, msg, 1001) as IsoResponse.PaymentResponse
    }

    @Test
    fun purchaseIsApprovedAndOneOverTheBalanceDeclined() {
        server.addCard("6037991234567890", 5000)

        val approved = purchase("3000")
        assertEquals("0210", approved.mti)
        assertEquals("00", approved.responseCode)
        assertEquals(12, approved.reference.length)
        assertEquals(2000L, server.balance("6037991234567890"))

        // 3000 is more than the 2000 left, so the reply is 51 and the balance stays.
        val declined = purchase("3000")
        assertEquals("51", declined.responseCode)
        assertEquals(2000L, server.balance("6037991234567890"))
    }

    @Test
    fun commandLineStartAnswersLogonAsGetInfoActivityReadsIt() {
        // Opens and closes a socket only to learn a free port number to hand to main.
        val port = ServerSocket(0).use { it.localPort }
        // A daemon thread, so the server left running there does not keep the JVM alive.
        thread(isDaemon = true) { switchserver.main(arrayOf(port.toString())) }
        var result = 1001 to ""
        // Up to 50 tries 100 ms apart give the server about five seconds to start listening.
        for (attempt in 1..50) {
            result = exchange(port, parser.generateLogon("SN1", "2.41.00"))
            if (result.first == 1000) break
            Thread.sleep(100)
        }
        assertEquals(1000, result.first)
        val reply = parser.parseIsoMsg(result.second)
        assertEquals("00", ConvertHelper.hexToAscii(reply.getNode(39).value))
        // Field 61 is split on hex 5C, the backslash, after upper-casing so lower-case hex splits
        // too. Segment 21 holds the port, 14 a name decoded with IranSystemUtil, and 25 three
        // |-separated values.
        val segments = reply.getNode(61).value.uppercase().split("5C")
        assertEquals(port.toString(), ConvertHelper.hexToAscii(segments[21]))
        assertEquals("فروشگاه نمونه", IranSystemUtil.toString(ConvertHelper.hexStringToByteArray(segments[14])))
        assertEquals(3, ConvertHelper.hexToAscii(segments[25]).split("|").size)

        // Nothing listens any more on the first server's port once it is closed.
        val freePort = server.port.also { server.close() }
        assertEquals(1001, exchange(freePort, parser.generateLogon("SN1", "2.41.00")).first)
    }
}
