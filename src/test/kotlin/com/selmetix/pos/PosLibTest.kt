/*
 * Exercises PosLib against the terminal APIs, checking each result against values recomputed here
 * with javax.crypto. readyPosLib() builds PosLib from AppModule and wires its card and PIN
 * callbacks to the card and pin futures. It then waits until PosLib is ready and injects data, PIN
 * and MAC keys, each encrypted under the master key. The tests then check the MAC, data
 * decryption, a swiped card's track 2 and the PIN block, including a cancelled PIN entry.
 */
package com.selmetix.pos

import android.app.Application
import com.melmerio.appsdk.client.SystemHandler
import com.melmerio.trans.api.MagCardApi
import com.melmerio.trans.api.PedApi
import com.selmetix.pos.SettingsScreens.waitFor
import com.selmetix.pos.di.AppModule
import com.selmetix.pos.posHelper.PosLib
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PosLibTest {
    /**
     * Every key is 32 hex characters, that is a 16-byte double-length triple-DES key.
     */
    private val master = "0123456789ABCDEFFEDCBA9876543210"
    private val dataKey = "1111111111111111AAAAAAAAAAAAAAAA"
    private val pinKey = "2222222222222222BBBBBBBBBBBBBBBB"
    private val macKey = "0F1E2D3C4B5A69788796A5B4C3D2E1F0"
    private val pan = "6037991234567893"

    /**
     * These futures bridge the callbacks to the test thread. Each test gets its own pair, and pin
     * is replaced before a second PIN entry.
     */
    private var card = CompletableFuture<Pair<String, Int>>()
    private var pin = CompletableFuture<String>()

    private fun readyPosLib(): PosLib {
        val posLib = AppModule.providePosLib(RuntimeEnvironment.getApplication())
        posLib.setListener({}, object : PosLib.CardReaderCallback {
            override fun onCardReadError() {
                card.completeExceptionally(AssertionError("card read error"))
            }

            // The parameter named card shadows the field, so the field is reached through the
            // outer this.
            override fun onCardReadSuccess(card: String, printStatus: Int) {
                this@PosLibTest.card.complete(card to printStatus)
            }
        }, object : PosLib.PinPadCallback {
            override fun onErrorOrCancel() {
                pin.complete("cancel")
            }

            override fun onPinSuccess(pinBlock: String) {
                pin.complete(pinBlock)
            }
        })
        // The SDK reports itself bound on the main thread.
        waitFor { posLib.ready }
        // Each working key is sent encrypted under the master in ECB mode. Its 16 bytes become two
        // 8-byte blocks, with no padding.
        posLib.injectKey(master, des3(master, dataKey), des3(master, pinKey), des3(master, macKey))
        return posLib
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    /**
     * Expects an even number of hex digits; "0A1F" becomes the bytes 0x0A and 0x1F.
     */
    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun des3(key: String, data: String, mode: Int = Cipher.ENCRYPT_MODE): String {
        val cipher = Cipher.getInstance("DESede/ECB/NoPadding")
        // Extends a 16-byte key to 24 bytes by repeating its left half (K1 K2 K1). The master
        // becomes 0123456789ABCDEF FEDCBA9876543210 0123456789ABCDEF.
        cipher.init(mode, SecretKeySpec(bytes(key + key.substring(0, 16)), "DESede"))
        return hex(cipher.doFinal(bytes(data)))
    }

    private fun des(key: String, data: ByteArray, mode: Int): ByteArray {
        val cipher = Cipher.getInstance("DES/ECB/NoPadding")
        cipher.init(mode, SecretKeySpec(bytes(key), "DES"))
        return cipher.doFinal(data)
    }

    /** ANSI X9.19: DES CBC-MAC under the left half over zero-padded data, then D(right), E(left). */
    private fun retailMac(key: String, data: String): String {
        // Rounds up to a whole number of 8-byte blocks. The 50-character message gives (50 + 15) /
        // 16 * 16 = 64, so 14 zero digits are appended.
        val padded = data.padEnd((data.length + 15) / 16 * 16, '0')
        val cbc = Cipher.getInstance("DES/CBC/NoPadding")
        cbc.init(Cipher.ENCRYPT_MODE, SecretKeySpec(bytes(key.substring(0, 16)), "DES"), IvParameterSpec(ByteArray(8)))
        // With a zero IV, the last CBC block is the chained value that the final two single-DES
        // steps finish.
        val last = cbc.doFinal(bytes(padded)).takeLast(8).toByteArray()
        val left = key.substring(0, 16)
        return hex(des(left, des(key.substring(16), last, Cipher.DECRYPT_MODE), Cipher.ENCRYPT_MODE))
    }

    @Test
    fun becomesReadyWithTheTerminalSerial() {
        val posLib = readyPosLib()
        assertTrue(posLib.ready)
        assertEquals(SystemHandler.DEFAULT_SERIAL, posLib.serial)
    }

    @Test
    fun injectedKeysGiveTheMacAndDecryption() {
        val posLib = readyPosLib()
        val message = "02003038000000800004000000000000100000000112345601"
        assertEquals(retailMac(macKey, message), posLib.calcMac(message))
        // PspUtil.dataKeyType 1: one 8-byte block under the data key
        assertEquals("0011223344556677", posLib.decryptData(des3(dataKey, "0011223344556677")))
    }

    @Test
    fun swipedCardReachesTheCardCallback() {
        val posLib = readyPosLib()
        // Launchers of earlier tests may still poll the one reader, and close it when they take a
        // card: read again and swipe until this read has the card.
        var swipes = 0
        // At most ten rounds. runCatching swallows the one-second timeout, so a missed read starts
        // another read and swipe.
        while (!card.isDone && swipes++ < 10) {
            posLib.readCard()
            MagCardApi.swipeCard("$pan=2512101123")
            runCatching { card.get(1, TimeUnit.SECONDS) }
        }
        val (track2, printStatus) = card.get(5, TimeUnit.SECONDS)
        // The 27 characters of PAN, '=' and the ten following digits come back with '=' as 'D' and
        // a trailing 'F', 28 in all.
        assertEquals("${pan}D2512101123F", track2)
        assertEquals(136, printStatus)
    }

    @Test
    fun pinPadGivesThePinBlockAndCancels() {
        val posLib = readyPosLib()
        posLib.openPinPadReader(pan, "1,000")
        assertTrue(PedApi.typePin("1234"))
        // ISO 9564 format 0: PIN field XOR 0000 + the 12 PAN digits before the check digit
        val clear = bytes("041234FFFFFFFFFF").zip(bytes("0000799123456789")) { a, b -> (a.toInt() xor b.toInt()).toByte() }
        assertEquals(des3(pinKey, hex(clear.toByteArray())), pin.get(5, TimeUnit.SECONDS))

        // A completed future ignores a later complete(), so without a fresh one the cancel would
        // still read the earlier PIN block.
        pin = CompletableFuture()
        posLib.openPinPadReader(pan, "1,000")
        assertTrue(PedApi.cancelPin())
        assertEquals("cancel", pin.get(5, TimeUnit.SECONDS))
    }
}
