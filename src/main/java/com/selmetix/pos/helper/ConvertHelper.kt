/*
 * Converts between hex text, bytes and characters, formats prices and dates, gives
 * Persian-calendar dates and encrypts with two-key Triple DES. Most helpers take or return hex
 * strings, with hexStringToByteArray and bytesToHex on the common path, and the text decoders and
 * encrypt3DES_ECB build on them. The only shared state is the JalaliCalc instance. Each Persian
 * date method runs a conversion on it and then reads its date property, so the result comes from
 * the most recent conversion.
 */
package com.selmetix.pos.helper

import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec

object ConvertHelper {
    /**
     * Every Persian date method uses this instance, and getJalaliCalc returns it, so a conversion
     * made through any of them overwrites the date that the others read.
     */
    private val jalaliCalc = JalaliCalc()
    /**
     * Packs two hex digits into each byte, high nibble first, e.g. "1F" gives 0x1F. An odd-length
     * input throws when s[i + 1] is read.
     */
    fun hexStringToByteArray(s: String): ByteArray {
        val len = s.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character
                .digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    /**
     * Masking with 0xFF keeps each value in 0..255, so negative bytes still give two digits, e.g.
     * -1 gives "FF". The output is uppercase and twice the input length.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = HEX_ARRAY[v ushr 4]
            hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
        }
        return String(hexChars)
    }

    fun byteToHex(byteValue: Byte): String {
        return String.format("%02X", byteValue)
    }

    fun hexToAscii(hex: String): String {
        if (hex.isEmpty()) {
            return ""
        }
        val asciiBuilder = StringBuilder()
        for (i in 0 until hex.length step 2) {
            val hexPair = hex.substring(i, i + 2)
            asciiBuilder.append(hexPair.toInt(16).toChar()) // convert hex pair to int and then to char
        }
        return asciiBuilder.toString()
    }

    /**
     * Unlike hexToAscii, this drops 0x00 bytes, so "410042" gives "AB". Both methods throw on
     * odd-length input at the last substring.
     */
    fun hexStringToAscii(hexString: String): String {
        val asciiBuilder = StringBuilder()
        for (i in 0 until hexString.length step 2) {
            val hexPair = hexString.substring(i, i + 2)
            val asciiValue = hexPair.toInt(16)
            if (asciiValue != 0)  // Skip null characters (0x00)
          {
                asciiBuilder.append(asciiValue.toChar())
            }
        }
        return asciiBuilder.toString()
    }

    /**
     * Each character code goes through Integer.toHexString, unpadded and lowercase, so codes below
     * 16 give a single digit, e.g. "A\n" gives "41a".
     */
    fun stringToAscii(st: String): String {
        var result = ""
        for (i in st.indices) {
            result += Integer.toHexString(st[i].code)
        }
        return result
    }

    /**
     * Always writes two uppercase digits per character, e.g. "A" gives "41". A character code of
     * 256 or more indexes past the 16-character table and throws.
     */
    fun stringToHex(inputString: String): String {
        val hex = StringBuilder()
        for (i in inputString.indices) {
            val c = inputString[i]
            hex.append("" + "0123456789ABCDEF"[c.code / 16] + "0123456789ABCDEF"[c.code % 16])
        }
        return hex.toString()
    }

    /**
     * Reads the hex as Windows-1256 bytes. The UTF-8 encode and decode that follow give back the
     * same text.
     */
    fun decode1256(str: String): String {
        val charset = Charset.forName("Windows-1256")
        val byte1256 = String(hexStringToByteArray(str), charset).toByteArray(Charsets.UTF_8)
        return String(byte1256, Charsets.UTF_8)
    }

    fun decodeUtf8(str: String): String {
        val charset = Charset.forName("UTF-8")
        val byteUtf8 = String(hexStringToByteArray(str), charset).toByteArray(Charsets.UTF_8)
        return String(byteUtf8, Charsets.UTF_8)
    }

    /**
     * Groups thousands with a comma and shows no decimals, e.g. 1234567 gives "1,234,567".
     */
    fun priceFormat(s: Long): String {
        val myFormatter = DecimalFormat("#,###")
        val symbols = myFormatter.decimalFormatSymbols
        symbols.groupingSeparator = ','
        myFormatter.decimalFormatSymbols = symbols
        return myFormatter.format(s)
    }

    /**
     * The pattern holds only month and day, so the parsed instant falls in 1970 in the default
     * time zone, e.g. "0315" gives 15 March 1970. Input that cannot be parsed falls back to the
     * current time.
     */
    fun getTime(time: String): Long {
        val formatter = SimpleDateFormat("MMdd")
        var date: Date?
        try {
            date = formatter.parse(time)
        } catch (e: ParseException) {
            date = Date()
        }
        return date!!.time
    }

    fun getTimeFull(time: String): Long {
        val formatter = SimpleDateFormat("yyyyMMdd")
        var date: Date?
        try {
            date = formatter.parse(time)
        } catch (e: ParseException) {
            date = Date()
        }
        return date!!.time
    }

    /**
     * Keeps the month and day from the parsed text but takes the year from the clock, because
     * getTime always lands in 1970.
     */
    fun gregorianToPersian(date: String): String {
        val timestamp = getTime(date)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val currentYear = calendar[Calendar.YEAR]
        calendar.timeInMillis = timestamp
        jalaliCalc.GregorianToPersian(
            currentYear,
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        return jalaliCalc.date
    }

    fun gregorianToPersianFull(date: String): String {
        val timestamp = getTimeFull(date)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        jalaliCalc.GregorianToPersian(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        return jalaliCalc.date
    }

    fun persianDateNow(): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val currentYear = calendar[Calendar.YEAR]
        jalaliCalc.GregorianToPersian(
            currentYear,
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        return jalaliCalc.date
    }

    fun persianDateTimeNow(): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val currentYear = calendar[Calendar.YEAR]
        jalaliCalc.GregorianToPersian(
            currentYear,
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Time fields are not zero-padded, so 9:05:03 appears as "9:5:3" after the date.
        return jalaliCalc.date + "-" + calendar[Calendar.HOUR_OF_DAY] + ":" + calendar[Calendar.MINUTE] + ":" + calendar[Calendar.SECOND]
    }

    /**
     * Pads on the right only. Data already at or over dataLength comes back unchanged and is never
     * cut, e.g. ("AB", 5) gives "AB   ".
     */
    fun spacePadToEnd(data: String, dataLength: Int): String {
        val space = " "
        val spaceLength = dataLength - data.length
        return if (spaceLength > 0) {
            data + space.repeat(spaceLength)
        } else {
            data
        }
    }

    /**
     * Builds a K1K2K1 key: the 16 bytes are kept and bytes 0..7 are repeated at 16..23, so a
     * 32-digit hex key becomes 48 digits.
     */
    fun convertTo24ByteKey(key: String): String {
        val keyBytes = hexStringToByteArray(key)  // Convert hex to byte array
        if (keyBytes.size != 16) {
            throw IllegalArgumentException("Key must be 16 bytes (128 bits) long.")
        }
        val key24Bytes = keyBytes.copyOf(24)  // Create a new array with 24 bytes
        System.arraycopy(keyBytes, 0, key24Bytes, 16, 8)  // Append the first 8 bytes to make it 24 bytes
        return bytesToHex(key24Bytes)  // Convert back to hex string
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * No padding is used, so the data must be a multiple of 8 bytes (16 hex digits), or doFinal
     * throws IllegalBlockSizeException. ECB encrypts each 8-byte block on its own, so equal input
     * blocks give equal output blocks.
     */
    fun encrypt3DES_ECB(dataString: String, keyString: String): String {
        val data = hexStringToByteArray(dataString)
        val key = hexStringToByteArray(convertTo24ByteKey(keyString))
        val keySpec: KeySpec = DESedeKeySpec(key)
        val keyFactory = SecretKeyFactory.getInstance("DESede")
        val secretKey: SecretKey = keyFactory.generateSecret(keySpec)
        val cipher = Cipher.getInstance("DESede/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encryptedData = cipher.doFinal(data)
        return bytesToHex(encryptedData)
    }

    /**
     * Decodes bytes the same way as decode1256 but splits with chunked. An odd-length input leaves
     * a one-digit last chunk, which is parsed as a single hex digit.
     */
    fun hexTo1256(hexData: String): String {
        val byteData =
            hexData.chunked(2) { it.toString().toInt(16).toByte() }.toByteArray() // Convert hex to bytes
        val charset = Charset.forName("windows-1256") // Specify the desired charset here
        return String(byteData, charset) // Create the string with specified charset
    }

    fun fullTrim(input: String): String {
        var result = input.trim()
        val numericValue = result.toLongOrNull()
        if (numericValue != null) {
            result = numericValue.toString() // Normalizes "0000000000002" to "2", "0010" to "10"
        }
        return result
    }
    fun getJalaliCalc():JalaliCalc{
        return jalaliCalc
    }

    /**
     * Service codes from the clock and today's Persian date: time is HHmm followed by the day of
     * month, date is yyMMdd, day is MMdd and month is yyMM.
     */
    fun getPassTime(): String = SimpleDateFormat("HHmm", Locale.US).format(Date()) + persianDigits().substring(6)

    fun getPassDate(): String = persianDigits().substring(2)

    fun getPassDay(): String = persianDigits().substring(4)

    fun getPassMonth(): String = persianDigits().substring(2, 6)

    /**
     * Strips the slashes from the Persian date, and the getPass methods cut the result by index.
     * For a date in the form 1403/05/09, the digits 14030509 give date 030509, day 0509, month
     * 0305 and the time suffix 09.
     */
    private fun persianDigits(): String = persianDateNow().replace("/", "")
    private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()
}
