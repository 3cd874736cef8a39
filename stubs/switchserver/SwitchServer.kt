// Stands in for the payment switch (ISO-8583 over TCP, plain sockets only) that the app reaches
// through SocketHelper: it answers logon, purchase, balance, bill inquiry and payment, top-up,
// voucher, advice, reversal and settlement from the request's own fields and what it keeps per
// card and terminal, checks the PIN block against the card's PIN, and puts on each reply the MAC
// made with the terminal's MAC key.
// Start: main(port [macKeyHex [dataKeyHex [pinKeyHex [tmsPort]]]]), or SwitchServer(0).start() in a test.
package switchserver

import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/** The master test key that KeyInjectionActivity injects; the default for the MAC, data and PIN keys. */
const val TEST_KEY = "1111111111111111"

/** The PIN a card gets when none is given. */
const val DEFAULT_PIN = "1234"

class SwitchServer(port: Int = 0, macKey: String = TEST_KEY, dataKey: String = TEST_KEY, pinKey: String = TEST_KEY) {
    private val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
    private val macKey = SwitchCodec.bytes(macKey)
    private val dataKey = SwitchCodec.bytes(dataKey)
    private val pinKey = SwitchCodec.bytes(pinKey)
    val port: Int get() = server.localPort

    // What logon hands the terminal.
    var terminal = "10000001"
    var merchant = "100000000000001"
    var voucherTerminal = "20000001"
    var voucherMerchant = "200000000000001"
    var shopName = "فروشگاه نمونه"
    var phone = "021-12345678"
    var tmsPort = 0
    var tpdu = listOf("6000010000", "6000020000", "6000030000", "6000040000")
    /** Sets the update flag (62: TU) on the replies to payments. */
    var tmsUpdate = false

    private class Kept(val pan: String, val amount: Long, val bill: String, var reversed: Boolean = false)

    private val balances = ConcurrentHashMap<String, Long>()
    private val pins = ConcurrentHashMap<String, String>()
    private val kept = ConcurrentHashMap<String, Kept>()
    private val paidBills = ConcurrentHashMap.newKeySet<String>()
    private val unanswered = ConcurrentHashMap<String, Int>()
    private val reference = AtomicLong(System.currentTimeMillis() / 1000 % 100_000_000 * 1000)
    private val random = SecureRandom()

    fun addCard(pan: String, balance: Long, pin: String = DEFAULT_PIN) {
        balances[pan] = balance
        pins[pan] = pin
    }

    fun balance(pan: String): Long? = balances[pan]

    /** The next [times] requests with this MTI are carried out but get no reply; the connection stays open until the terminal drops it. */
    fun leaveUnanswered(mti: String, times: Int = 1) {
        unanswered.merge(mti, times, Int::plus)
    }

    fun start(): SwitchServer {
        thread(isDaemon = true, name = "switch-$port") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { serve(socket) }
            }
        }
        return this
    }

    fun close() = server.close()

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(it.getInputStream())
        val body = ByteArray(input.readUnsignedShort())
        input.readFully(body)
        val requestHex = "%04X".format(body.size) + SwitchCodec.hex(body)
        val request = SwitchCodec.decode(requestHex)
        val reply = answer(request, macValid(requestHex, request))
        var leave = false
        unanswered.computeIfPresent(request.mti) { _, n -> leave = true; if (n > 1) n - 1 else null }
        if (leave) {
            while (input.read() != -1) Unit
            return@use
        }
        it.getOutputStream().write(SwitchCodec.bytes(SwitchCodec.encode(reply, macKey)))
        it.getOutputStream().flush()
    }

    private fun macValid(hex: String, request: SwitchMessage): Boolean {
        // A financial request without its MAC is refused as one with a wrong MAC is.
        val mac = request.fields[64] ?: return request.mti != "0200"
        return SwitchCodec.mac(macKey, hex.substring(14, hex.length - 16)) == mac
    }

    private fun answer(request: SwitchMessage, macValid: Boolean): SwitchMessage {
        val tpdu = request.tpdu.substring(0, 2) + request.tpdu.substring(6) + request.tpdu.substring(2, 6)
        val reply = SwitchMessage(tpdu, request.mti.substring(0, 2) + (request.mti[2] + 1) + request.mti[3])
        for (field in listOf(3, 4, 11, 41, 42)) request.fields[field]?.let { reply.fields[field] = it }
        val now = Date()
        reply.fields[12] = SimpleDateFormat("HHmmss", Locale.US).format(now)
        reply.fields[13] = SimpleDateFormat("MMdd", Locale.US).format(now)
        reply.fields[37] = SwitchCodec.ascii("%012d".format(reference.incrementAndGet()))
        val code = if (macValid) process(request, reply) else "63"
        reply.fields[39] = SwitchCodec.ascii(code)
        return reply
    }

    /** Carries out the request and returns the response code; extra reply fields go on [reply]. */
    private fun process(request: SwitchMessage, reply: SwitchMessage): String {
        val key = SwitchCodec.text(request.fields[41] ?: "") + request.fields[11]
        val processing = request.fields[3] ?: ""
        when (request.mti) {
            "0800" -> { reply.fields[61] = logonData(); return "00" }
            "0500" -> { kept.keys.removeIf { it.startsWith(SwitchCodec.text(request.fields[41] ?: "")) }; return "00" }
            "0220" -> return if (kept.containsKey(key)) "00" else "25"
            "0400" -> {
                val original = kept[key] ?: return "25"
                synchronized(original) {
                    if (!original.reversed) {
                        original.reversed = true
                        balances.computeIfPresent(original.pan) { _, balance -> balance + original.amount }
                        paidBills.remove(original.bill)
                    }
                }
                return "00"
            }
        }
        val pan = request.fields[2] ?: (request.fields[35] ?: "").substringBefore('D')
        val balance = balances[pan] ?: return "14"
        val pinBlock = request.fields[52]
        if (pinBlock != null && !SwitchCodec.pinMatches(pinKey, pinBlock, pan, pins.getValue(pan))) return "55"
        val amount = request.fields[4]?.toLong() ?: 0
        val extra = additionalData(request.fields[48] ?: "")
        val bill = (extra["01"] ?: "") + "/" + (extra["02"] ?: "")
        if (processing.startsWith("38") || processing.startsWith("50")) {
            val billAmount = (extra["02"] ?: "0").toLong() / 100000 * 1000
            if (billAmount != amount) return "13"
            if (bill in paidBills) return "94"
            if (processing.startsWith("38")) return "00"
        }
        if (processing.startsWith("31")) {
            reply.fields[54] = SwitchCodec.ascii("0001364C%012d0002364C%012d".format(balance, balance))
            return "00"
        }
        if (request.mti != "0200") return "12"
        synchronized(balances) {
            if ((balances[pan] ?: 0) < amount) return "51"
            balances[pan] = balances.getValue(pan) - amount
        }
        if (processing.startsWith("50")) paidBills.add(bill)
        kept[key] = Kept(pan, amount, if (processing.startsWith("50")) bill else "")
        val data = StringBuilder(tlv("TU", if (tmsUpdate) "1" else "0"))
        if (processing.startsWith("58")) {
            val code = (1..16).joinToString("") { random.nextInt(10).toString() }
            data.append(tlv("VS", "%012d".format(reference.get())))
            data.append(tlv("VE", SwitchCodec.hex(SwitchCodec.encrypt(dataKey, SwitchCodec.bytes(code)))))
        }
        reply.fields[62] = SwitchCodec.ascii(data.toString())
        return "00"
    }

    private fun tlv(tag: String, value: String) = tag + "%03d".format(value.length) + value

    /** Field 48 of a request: records of a 1-byte decimal length, a 1-byte id and the value (ASCII). */
    private fun additionalData(hex: String): Map<String, String> {
        val items = HashMap<String, String>()
        var at = 0
        while (at + 4 <= hex.length) {
            val length = hex.substring(at, at + 2).toInt()
            items[hex.substring(at + 2, at + 4)] = SwitchCodec.text(hex.substring(at + 4, at + 2 + length * 2))
            at += 2 + length * 2
        }
        return items
    }

    /** Field 61 of the logon reply: segments split by 5C, as GetInfoActivity and SettingsActivity read them. */
    private fun logonData(): String {
        val now = Date()
        val segments = Array(30) { "" }
        segments[2] = SimpleDateFormat("yyyyMMdd", Locale.US).format(now)
        segments[3] = SimpleDateFormat("HHmmss", Locale.US).format(now)
        segments[4] = "127.0.0.1"
        segments[5] = tmsPort.toString()
        segments[12] = merchant
        segments[13] = terminal
        segments[16] = phone
        segments[18] = voucherMerchant
        segments[19] = voucherTerminal
        segments[20] = "127.0.0.1"
        segments[21] = port.toString()
        segments[25] = tpdu[0] + "|0|" + tpdu[1]
        segments[26] = tpdu[2] + "|" + tpdu[3]
        segments[29] = "0"
        return segments.mapIndexed { i, s ->
            if (i == 14) SwitchCodec.hex(SwitchCodec.iranSystem(shopName)) else SwitchCodec.ascii(s)
        }.joinToString("5C")
    }
}

/**
 * Runs the switch on 127.0.0.1:port with one known card (6037990000000001, 1,000,000,000 Rial,
 * PIN 1234). Console commands: "card <pan> <balance> [pin]" adds a card (PIN 1234 if none is
 * given); "unanswered <mti> [times]" leaves the next requests of that MTI unanswered.
 */
fun main(args: Array<String>) {
    val server = SwitchServer(
        args[0].toInt(), args.getOrElse(1) { TEST_KEY }, args.getOrElse(2) { TEST_KEY }, args.getOrElse(3) { TEST_KEY }
    )
    server.tmsPort = args.getOrElse(4) { "0" }.toInt()
    server.addCard("6037990000000001", 1_000_000_000)
    server.start()
    println("switch replacement listening on 127.0.0.1:${server.port}")
    while (true) {
        val words = (readLine() ?: break).trim().split(" ")
        when (words[0]) {
            "card" -> server.addCard(words[1], words[2].toLong(), words.getOrElse(3) { DEFAULT_PIN })
            "unanswered" -> server.leaveUnanswered(words[1], words.getOrElse(2) { "1" }.toInt())
        }
    }
    // With no console left (run in the background), keep serving.
    Thread.currentThread().join()
}
