/*
 * Builds request packets as hex text and splits received hex text into TmsPacket fields. Each
 * request is a command code followed by a Format1 or Format3 payload, framed by 0F before and 0E
 * after. The LRC of those framed bytes is then appended as two hex characters. The companion
 * constants are the four-character command codes.
 */
package com.selmetix.pos.tms

import com.selmetix.pos.helper.ConvertHelper
import java.util.Locale

class TMS(val terminal:String, val serialNumber:String, val applicationVersion:String, val modelName:String="A75") {
    companion object{
        val REQUEST_RESUME_COMMAND: String = "3130"
        val RESPONSE_RESUME_COMMAND: String = "3131"
        val REQUEST_DOWNLOAD_COMMAND: String = "3132"
        val ERROR_COMMAND: String = "3133"
        val RESPONSE_DOWNLOAD_COMMAND: String = "3231"
        val END_OF_COMMUNICATION_COMMAND: String = "3232"
    }

    /**
     * Fixed empty strings that Format1 receives with every resume request.
     */
    val hwInfo = ""
    val biosVersion = ""

    /**
     * XORs len bytes starting at startIndex. For example, 0x0F, 0x31 and 0x0E give 0x0F xor 0x31 =
     * 0x3E, and 0x3E xor 0x0E = 0x30.
     */
    fun calculateLRC(src: ByteArray, startIndex:Int, len:Int): Byte {

        var lrc = 0
        for(i in startIndex until (len+startIndex))
            lrc = lrc xor src[i].toInt()

        return lrc.toByte()
    }

    /**
     * raw is hex text: 2 chars si, 4 chars command, then data, 2 chars so, 2 chars lrc; it needs at
     * least 10 chars.
     */
    fun parsePacket(raw:String): TmsPacket {
        val si = raw.substring(0,2)
        val command = raw.substring(2,6)
        // data is everything between the command and the last four characters, so a 10-character
        // packet has empty data.
        val data = raw.substring(6,raw.length-4)
        val so = raw.substring(raw.length-4,raw.length-2)
        val lrc = raw.substring(raw.length-2)

        return TmsPacket(si, command, data, so, lrc)
    }

    fun generateResumeRequest(): String {
        var dataFormat = Format1(modelName, serialNumber, terminal, applicationVersion, biosVersion, hwInfo)

        var data = dataFormat.generate()
        var fullPacket = REQUEST_RESUME_COMMAND + data

        // The LRC covers the 0F and 0E framing bytes as well as the command and the data.
        var fullByte = ConvertHelper.hexStringToByteArray("0F$fullPacket"+"0E")
        fullPacket = ("0F$fullPacket"+"0E") + ConvertHelper.byteToHex(calculateLRC(fullByte,0, fullByte.size))

        return fullPacket
    }

    fun generateDownloadRequest(fileName:String, currentSector:Int): String {
        // Pads the sector number with zeros to four digits, so 7 becomes 0007. Values above 9999
        // keep all their digits.
        val receiveNo = String.format(Locale.US, "%04d", currentSector)

        var dataFormat = Format3(fileName,receiveNo)

        var data = dataFormat.generate()
        var fullPacket = REQUEST_DOWNLOAD_COMMAND + data

        var fullByte = ConvertHelper.hexStringToByteArray("0F$fullPacket"+"0E")
        fullPacket = ("0F$fullPacket"+"0E") + ConvertHelper.byteToHex(calculateLRC(fullByte,0, fullByte.size))

        return fullPacket
    }
}
