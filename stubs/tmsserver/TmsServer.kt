// Stands in for the TMS server that TMSActivity downloads its update from: it serves one given file
// in the sector protocol of tms/ (frames of 2-byte length, 0F, 2-character command, data, 0E, LRC;
// "10" asks what to download and gets "11" with name, size and MD5; "12" asks for a 4096-byte
// sector and gets "21"; a request it cannot serve gets "13" with a message).
// Start: main(port, file), or TmsServer(file).start() in a test.
package tmsserver

import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import kotlin.concurrent.thread

const val SECTOR_SIZE = 4096

class TmsServer(private val file: File, port: Int = 0) {
    private val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
    val port: Int get() = server.localPort

    /** Announced as the file's name, at most the 16 characters the protocol carries. */
    val name = file.name.take(16)

    /** The size and MD5 the server announces are those of the file when the server was made. */
    private val size = file.length()
    private val md5 = MessageDigest.getInstance("MD5").digest(file.readBytes())

    fun start(): TmsServer {
        thread(isDaemon = true, name = "tms-$port") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { serve(socket) }
            }
        }
        return this
    }

    fun close() = server.close()

    /** The terminal keeps one connection for the whole download and closes it itself. */
    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(it.getInputStream())
        while (true) {
            val frame = ByteArray(try { input.readUnsignedShort() } catch (e: EOFException) { break })
            input.readFully(frame)
            it.getOutputStream().write(answer(frame))
            it.getOutputStream().flush()
        }
    }

    private fun answer(frame: ByteArray): ByteArray {
        if (frame.size < 5 || frame[0] != 0x0F.toByte() || frame[frame.size - 2] != 0x0E.toByte() ||
            lrc(frame, frame.size - 1) != frame[frame.size - 1]
        ) return frame("13", message("bad frame"))
        val command = String(frame, 1, 2, Charsets.US_ASCII)
        val data = frame.copyOfRange(3, frame.size - 2)
        return when (command) {
            "10" -> frame("11", "01".toByteArray() + name.padEnd(16).toByteArray() + "%08d".format(size).toByteArray() + md5)
            "12" -> sector(data)
            else -> frame("13", message("unknown command $command"))
        }
    }

    private fun sector(data: ByteArray): ByteArray {
        if (data.size != 20) return frame("13", message("bad download request"))
        val requested = String(data, 0, 16, Charsets.US_ASCII).trim()
        val sector = String(data, 16, 4, Charsets.US_ASCII).toIntOrNull()
        if (requested != name.trim()) return frame("13", message("no file $requested"))
        if (sector == null || sector.toLong() * SECTOR_SIZE > size) return frame("13", message("no sector $sector"))
        val bytes = RandomAccessFile(file, "r").use { f ->
            f.seek(sector.toLong() * SECTOR_SIZE)
            ByteArray(minOf(SECTOR_SIZE.toLong(), size - sector.toLong() * SECTOR_SIZE).toInt()).also { f.readFully(it) }
        }
        return frame("21", "%04d".format(sector).toByteArray() + "%04d".format(bytes.size).toByteArray() + bytes)
    }

    private fun message(text: String): ByteArray {
        val bytes = text.toByteArray(Charsets.UTF_8)
        return "%02d".format(bytes.size).toByteArray() + bytes
    }

    /** 2-byte length, then 0F, command, data, 0E and the XOR of all of these. */
    private fun frame(command: String, data: ByteArray): ByteArray {
        val body = byteArrayOf(0x0F) + command.toByteArray() + data + byteArrayOf(0x0E)
        val packet = body + lrc(body, body.size)
        return byteArrayOf((packet.size shr 8).toByte(), packet.size.toByte()) + packet
    }

    private fun lrc(bytes: ByteArray, length: Int): Byte {
        var lrc = 0
        for (i in 0 until length) lrc = lrc xor bytes[i].toInt()
        return lrc.toByte()
    }
}

/** Serves the file on 127.0.0.1:port until stopped. */
fun main(args: Array<String>) {
    val server = TmsServer(File(args[1]), args[0].toInt()).start()
    println("TMS replacement serving ${server.name.trim()} on 127.0.0.1:${server.port}")
    Thread.currentThread().join()
}
