/*
 * Runs one request and reply exchange over a TCP socket and reports progress and results through a
 * ResultListener with numeric codes. connect must succeed before sendData or disconnect, because
 * both use the socket kept in a field. sendData writes the request and reads the reply until the
 * stream ends or expectedLen bytes arrive. It then reports the reply as hex text.
 */
package com.selmetix.pos.tms

import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocketDownloader(addr:String, port:Int, private var resultListener: ResultListener) {

    private var dstAddress = addr
    private var dstPort = port
    private var socket: Socket? = null
    private var response = ""

    init {
        LazyLog.d("socket init", " ip:$dstAddress port:$dstPort")
    }

    /**
     * Receives every status update. Codes 2000, 2002 and 2003 mark progress, 2001 marks an I/O
     * error or a disconnect, 1000 carries the hex reply and 1001 marks an empty reply.
     */
    interface ResultListener {
        fun onMessage(code:Int, msg: String)
    }

    /**
     * Opens a new socket with a connect timeout of 1000*60 ms, that is 60 seconds. Any IOException
     * returns false without a listener message.
     */
    fun connect():Boolean {
        resultListener.onMessage(2000, "connecting")
        try {
            // A connected socket is closed and dropped first, so each call starts a new
            // connection.
            if(socket?.isConnected == true) {
                LazyLog.d("socket", "already connected")
                socket?.close()
                socket = null
            }
            // create a socket to make the connection with the server application
            socket = Socket()
            socket!!.connect(InetSocketAddress(dstAddress, dstPort), 1000*60)

            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    suspend fun sendData(outputData: ByteArray, expectedLen:Int) {
        // Cleared before each exchange, so a failed exchange leaves it empty.
        response = ""
        withContext(Dispatchers.IO) {
            try {
                val outStream = ByteArrayOutputStream()

                resultListener.onMessage(2002, "sending")
                socket!!.getOutputStream().write(outputData)
                socket!!.getOutputStream().flush()

                resultListener.onMessage(2003, "receiving")

                val inpStream = socket!!.getInputStream()
                val readed = ByteArray(512)
                var indx = 0

                // read until the stream ends or at least the expected length has arrived
                while(true) {
                    // One read may return fewer than 512 bytes, so the running total is kept in
                    // indx rather than counted by reads.
                    val readn = inpStream.read(readed, 0, 512)
                    if(readn == -1)
                        break

                    outStream.write(readed, 0, readn)
                    // For example, with expectedLen 600, reads of 512 and then 100 bytes make 612,
                    // so the loop stops and keeps all 612 bytes.
                    indx += readn
                    // Stops once the running total reaches or passes a positive expectedLen;
                    // otherwise reading continues until the peer closes.
                    if(expectedLen > 0 && indx >= expectedLen)
                        break
                }
                outStream.flush()
                val outByte = outStream.toByteArray()

                response = ConvertHelper.bytesToHex(outByte)

                // The hex text is empty only when no byte arrived before the stream ended.
                if (response.isNotEmpty())
                    resultListener.onMessage(1000, response)
                else
                    resultListener.onMessage(1001, "خطا در دریافت اطلاعات")

            } catch (uhe: UnknownHostException) {
                // An UnknownHostException is only printed, and the listener gets no message for
                // it.
                uhe.printStackTrace()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
                resultListener.onMessage(2001, "error")
            }
        }
    }

    /**
     * Closes the socket on the IO dispatcher and reports code 2001, the same code that sendData
     * uses for I/O errors.
     */
    suspend fun disconnect() = withContext(Dispatchers.IO) {
        try {
            socket!!.close()
            resultListener.onMessage(2001, "Disconnected")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
