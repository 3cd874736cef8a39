// Stands in for the payment switch: its own small ISO-8583 codec for the layout the app sends
// (2-byte length, 5-byte TPDU, MTI, bitmap, fields, MAC in field 64), its MAC and key work and the
// Iran System text of the logon reply. Written from that layout; it does not use the app's code.
package switchserver

import java.math.BigInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Field values: numeric and LLVAR fields as digits, the others (and LLLVAR contents) as hex. */
class SwitchMessage(val tpdu: String, val mti: String, val fields: MutableMap<Int, String> = sortedMapOf())

object SwitchCodec {
    private const val LLVAR = -1
    private const val LLLVAR = -2

    /** Hex length of each fixed field, or its length prefix: LLVAR (1 byte, digits), LLLVAR (2 bytes, bytes). */
    private val FIELDS = mapOf(
        2 to LLVAR, 3 to 6, 4 to 12, 11 to 6, 12 to 6, 13 to 4, 35 to LLVAR, 37 to 24, 39 to 4,
        41 to 16, 42 to 30, 48 to LLLVAR, 52 to 16, 54 to LLLVAR, 61 to LLLVAR, 62 to LLLVAR, 64 to 16
    )

    /** Reads a whole message given as hex, its 4-character length included. */
    fun decode(hex: String): SwitchMessage {
        val message = SwitchMessage(hex.substring(4, 14), hex.substring(14, 18))
        val bits = BigInteger(hex.substring(18, 34), 16)
        var at = 34
        for (field in 2..64) {
            if (!bits.testBit(64 - field)) continue
            val size = FIELDS[field] ?: throw IllegalArgumentException("field $field")
            when (size) {
                LLVAR -> {
                    val digits = hex.substring(at, at + 2).toInt()
                    message.fields[field] = hex.substring(at + 2, at + 2 + digits)
                    at += 2 + digits + digits % 2
                }
                LLLVAR -> {
                    val bytes = hex.substring(at, at + 4).toInt()
                    message.fields[field] = hex.substring(at + 4, at + 4 + bytes * 2)
                    at += 4 + bytes * 2
                }
                else -> {
                    message.fields[field] = hex.substring(at, at + size)
                    at += size
                }
            }
        }
        return message
    }

    /** Builds the hex of a message; with a MAC key, bit 64 is set and the MAC over MTI..fields appended. */
    fun encode(message: SwitchMessage, macKey: ByteArray?): String {
        var bits = BigInteger.ZERO
        val body = StringBuilder()
        for ((field, value) in message.fields.toSortedMap()) {
            if (field == 64) continue
            bits = bits.setBit(64 - field)
            body.append(
                when (FIELDS.getValue(field)) {
                    LLVAR -> "%02d".format(value.length) + value + if (value.length % 2 == 1) "F" else ""
                    LLLVAR -> "%04d".format(value.length / 2) + value
                    else -> value
                }
            )
        }
        if (macKey != null) bits = bits.setBit(0)
        val macked = message.mti + bits.toString(16).padStart(16, '0').uppercase() + body
        val all = message.tpdu + macked + if (macKey != null) mac(macKey, macked) else ""
        return "%04X".format(all.length / 2) + all
    }

    /**
     * MAC as the terminal makes it: CBC over the zero-padded data with a zero start, single DES
     * for an 8-byte key (X9.9); with a 16-byte key the last block is then decrypted with the
     * right half and encrypted with the left (X9.19).
     */
    fun mac(key: ByteArray, hex: String): String {
        val data = bytes(hex).copyOf((hex.length / 2 + 7) / 8 * 8)
        val left = key.copyOf(8)
        var block = ByteArray(8)
        for (start in data.indices step 8) {
            for (i in 0 until 8) block[i] = (block[i].toInt() xor data[start + i].toInt()).toByte()
            block = des(left, block, Cipher.ENCRYPT_MODE)
        }
        if (key.size == 16) {
            block = des(key.copyOfRange(8, 16), block, Cipher.DECRYPT_MODE)
            block = des(left, block, Cipher.ENCRYPT_MODE)
        }
        return hex(block)
    }

    /** ECB encryption as the terminal's decryptData undoes it: DES for 8-byte keys, 3DES for 16. */
    fun encrypt(key: ByteArray, data: ByteArray): ByteArray {
        if (key.size == 8) return des(key, data, Cipher.ENCRYPT_MODE)
        val cipher = Cipher.getInstance("DESede/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key + key.copyOf(8), "DESede"))
        return cipher.doFinal(data)
    }

    /**
     * Whether a PIN block (field 52), ISO 9564 format 0 encrypted under the PIN key, holds [pin]:
     * 0, the PIN's length, the PIN and F fill, XOR 0000 and the 12 PAN digits before the check digit.
     */
    fun pinMatches(key: ByteArray, block: String, pan: String, pin: String): Boolean {
        val pinField = bytes(("0" + pin.length.toString(16) + pin).padEnd(16, 'F'))
        val panField = bytes(pan.dropLast(1).takeLast(12).padStart(16, '0'))
        val clear = ByteArray(8) { (pinField[it].toInt() xor panField[it].toInt()).toByte() }
        return hex(encrypt(key, clear)) == block.uppercase()
    }

    private fun des(key: ByteArray, block: ByteArray, mode: Int): ByteArray {
        val cipher = Cipher.getInstance("DES/ECB/NoPadding")
        cipher.init(mode, SecretKeySpec(key, "DES"))
        return cipher.doFinal(block)
    }

    fun bytes(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    fun ascii(text: String, length: Int = text.length): String = hex(text.padEnd(length).take(length).toByteArray(Charsets.ISO_8859_1))

    fun text(hex: String): String = String(bytes(hex), Charsets.ISO_8859_1)

    /**
     * Logical Persian text to Iran System bytes: each letter in the form its neighbours ask for,
     * then in visual order (the line turned around, runs of digits and Latin kept left to right).
     */
    fun iranSystem(text: String): ByteArray {
        val codes = text.mapIndexed { i, c ->
            val forms = FORMS[c] ?: return@mapIndexed if (c in '۰'..'۹') 0x80 + (c - '۰') else c.code and 0x7F
            val fromPrevious = i > 0 && joinsNext(text[i - 1])
            val toNext = joinsNext(c) && i + 1 < text.length && text[i + 1] in FORMS && text[i + 1] != 'ء'
            forms[(if (toNext) 2 else 0) + (if (fromPrevious) 1 else 0)]
        }.reversed().toMutableList()
        var start = 0
        while (start < codes.size) {
            var end = start
            while (end < codes.size && leftToRight(codes[end])) end++
            if (end > start) codes.subList(start, end).reverse() else end++
            start = end
        }
        return ByteArray(codes.size) { codes[it].toByte() }
    }

    private fun joinsNext(c: Char) = c in FORMS && c !in "اآدذرزژوء"

    private fun leftToRight(code: Int) = code in 0x80..0x89 || (code < 0x80 && Character.isLetterOrDigit(code))

    // Codes for: alone, after a joining letter, before one, between two.
    private val FORMS: Map<Char, IntArray> = mapOf(
        'آ' to f(0x8D, 0x8D, 0x8D, 0x8D), 'ئ' to f(0x8E, 0x8E, 0x8E, 0x8E), 'ء' to f(0x8F, 0x8F, 0x8F, 0x8F),
        'ا' to f(0x90, 0x91, 0x90, 0x91), 'ب' to f(0x92, 0x92, 0x93, 0x93), 'پ' to f(0x94, 0x94, 0x95, 0x95),
        'ت' to f(0x96, 0x96, 0x97, 0x97), 'ث' to f(0x98, 0x98, 0x99, 0x99), 'ج' to f(0x9A, 0x9A, 0x9B, 0x9B),
        'چ' to f(0x9C, 0x9C, 0x9D, 0x9D), 'ح' to f(0x9E, 0x9E, 0x9F, 0x9F), 'خ' to f(0xA0, 0xA0, 0xA1, 0xA1),
        'د' to f(0xA2, 0xA2, 0xA2, 0xA2), 'ذ' to f(0xA3, 0xA3, 0xA3, 0xA3), 'ر' to f(0xA4, 0xA4, 0xA4, 0xA4),
        'ز' to f(0xA5, 0xA5, 0xA5, 0xA5), 'ژ' to f(0xA6, 0xA6, 0xA6, 0xA6), 'س' to f(0xA7, 0xA7, 0xA8, 0xA8),
        'ش' to f(0xA9, 0xA9, 0xAA, 0xAA), 'ص' to f(0xAB, 0xAB, 0xAC, 0xAC), 'ض' to f(0xAD, 0xAD, 0xAE, 0xAE),
        'ط' to f(0xAF, 0xAF, 0xAF, 0xAF), 'ظ' to f(0xE0, 0xE0, 0xE0, 0xE0), 'ع' to f(0xE1, 0xE2, 0xE4, 0xE3),
        'غ' to f(0xE5, 0xE6, 0xE8, 0xE7), 'ف' to f(0xE9, 0xE9, 0xEA, 0xEA), 'ق' to f(0xEB, 0xEB, 0xEC, 0xEC),
        'ک' to f(0xED, 0xED, 0xEE, 0xEE), 'گ' to f(0xEF, 0xEF, 0xF0, 0xF0), 'ل' to f(0xF1, 0xF1, 0xF3, 0xF3),
        'م' to f(0xF4, 0xF4, 0xF5, 0xF5), 'ن' to f(0xF6, 0xF6, 0xF7, 0xF7), 'و' to f(0xF8, 0xF8, 0xF8, 0xF8),
        'ه' to f(0xF9, 0xF9, 0xFB, 0xFA), 'ی' to f(0xFD, 0xFC, 0xFE, 0xFE)
    )

    private fun f(vararg codes: Int) = codes
}
