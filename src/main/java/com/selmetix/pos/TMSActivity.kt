/*
 * Runs a download of one file from a TMS server over a socket, then checks its MD5 and installs it
 * as an APK. onCreate builds a resume request and sends it through connect(). SocketDownloader
 * then reports each reply to a listener, which branches on the reply's command. A resume response
 * picks the first listed file and requests sector 0. Each download response appends its bytes to
 * that file under the TMS directory and requests the next sector, until the last sector triggers
 * finishDownloadAndInstall. The counters held as fields (sector, totalSectors, totalSize,
 * filename, checksum) carry this state between callbacks, and checkAndInstall later reads filename
 * and checksum.
 */
package com.selmetix.pos

import android.os.Bundle
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivityTmsBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.tms.Format2
import com.selmetix.pos.tms.SocketDownloader
import com.selmetix.pos.tms.TMS
import com.selmetix.pos.tms.format2parse
import com.selmetix.pos.tms.format4parse
import com.selmetix.pos.tms.Format5parse
import com.selmetix.pos.utils.Statics
import com.melmerio.trans.api.SystemApi
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Download-and-install screen wired for Hilt injection; its fields hold the progress of a single
 * download that the socket listener's callbacks share.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TMSActivity : Hilt_TMSActivity() {

    internal lateinit var binding: ActivityTmsBinding
    /**
     * TMS folder under external storage; saveToFile and removeFile only write inside it.
     */
    private lateinit var dir: File
    lateinit var socketDownloader: SocketDownloader

    var lastSectorSize = 0
    var retrySize = 0
    /**
     * Index of the next sector to request, which also equals the number of sectors already
     * appended to the file.
     */
    var sector = 0
    var totalSectors = 0
    var totalSize = 0
    var filename = ""
    var checksum = ""
    var retryMsg = ""
    var retryCount = 10
    /**
     * When true, statuses 2001 and 1002 no longer bring up error screens.
     */
    var isFinished = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // mkdir creates one level only, and its result is ignored.
        val external = Environment.getExternalStorageDirectory()
        dir = File(external, "TMS")
        if (!dir.exists()) dir.mkdir()

        val version = "2.41.00"
        LazyLog.d("version", version)

        val tmsClient = TMS(Statics.terminal, Statics.terminalSerial, version)

        val request = tmsClient.generateResumeRequest()
        // length prefix: byte count of the hex payload as 4 hex digits
        val requestSize = String.format("%04x", (request.length / 2))
        // Example: a request of 200 hex characters is 100 bytes, so the packet starts with "0064".
        val packet = requestSize + request
        var fileToDownload : Format2? = null

        val listener = object : SocketDownloader.ResultListener {
            override fun onMessage(status: Int, message: String) {
                when (status) {
                    // Statuses 2001 and 1002 each show their own error screen on the main thread,
                    // unless the download is marked finished.
                    2001 -> { if(!isFinished)lifecycleScope.launch(Dispatchers.Main) { ShowDownloadError(this@TMSActivity)() } }
                    1002 -> { if(!isFinished)lifecycleScope.launch(Dispatchers.Main) { ShowDownloadErrorRetry(this@TMSActivity)() } }
                    1000 -> {
                        // The first four characters are the reply's length prefix, in the same
                        // form as the one sent; only the rest is parsed.
                        val responseSize = message.substring(0, 4)
                        val response = message.substring(4)
                        val responsePacket = tmsClient.parsePacket(response)
                        when (responsePacket.command) {
                            TMS.REQUEST_RESUME_COMMAND -> { }
                            TMS.RESPONSE_RESUME_COMMAND -> {
                                // The first four hex characters hold the entry count, and each
                                // entry after them takes 80 characters. A count that fails to
                                // parse becomes 0, so the list stays empty and the reply is
                                // dropped.
                                val countHex = responsePacket.data.substring(0, 4)
                                val count = ConvertHelper.hexToAscii(countHex).toIntOrNull() ?: 0
                                val dataPacket = responsePacket.data.substring(4)
                                val format2List = ArrayList<Format2>()
                                for (i in 0 until count) {
                                    val partNumber = dataPacket.substring(i * 80, (i + 1) * 80)
                                    val format2 = format2parse(partNumber)
                                    format2List.add(format2)
                                }
                                if (format2List.isEmpty()) return
                                // Only the first entry is downloaded; any other entries are parsed
                                // and then ignored.
                                fileToDownload = format2List[0]

                                totalSize = format2List[0].size.toInt()
                                // Example: a size of 10000 gives 10000/4096+1 = 3 sectors and a
                                // last-sector length of 10000%4096+15 = 1823.
                                totalSectors = (totalSize / 4096) + 1
                                lastSectorSize = (totalSize % 4096) + 15
                                filename = format2List[0].name
                                checksum = format2List[0].md5
                                // saveToFile appends, so this call runs to completion on the
                                // listener thread before sector 0 is requested.
                                runBlocking { RemoveDownloadedFile(this@TMSActivity)() }

                                val requestDownload = tmsClient.generateDownloadRequest(format2List[0].name, sector)

                                val requestDownloadSize = String.format("%04x", (requestDownload.length / 2))
                                val packet = requestDownloadSize + requestDownload
                                lifecycleScope.launch(Dispatchers.IO) { SendRequest(this@TMSActivity, packet)() }
                            }
                            TMS.REQUEST_DOWNLOAD_COMMAND -> { }
                            TMS.ERROR_COMMAND -> {
                                val errorFormat = Format5parse(responsePacket.data)
                                lifecycleScope.launch(Dispatchers.Main) { this@TMSActivity.showTmsError(errorFormat) }
                            }
                            TMS.RESPONSE_DOWNLOAD_COMMAND -> {
                                val downloadData = format4parse(responsePacket.data)
                                saveToFile(filename, downloadData.data)
                                // Trace with 3 sectors: after sector 0 arrives, sector is 1 and
                                // the pad is 4111, which is 4096 plus the same 15 added to
                                // lastSectorSize. After sector 1, sector is 2, the last index, so
                                // the pad is lastSectorSize. After sector 2, sector is 3 and the
                                // download finishes.
                                sector++
                                if (sector > totalSectors - 1) {
                                    lifecycleScope.launch(Dispatchers.IO) { this@TMSActivity.finishDownloadAndInstall() }
                                } else {
                                    val padLength = if (sector == totalSectors - 1) lastSectorSize else 4111
                                    // fileToDownload is only set by a resume response, so no
                                    // next-sector request goes out before one has arrived.
                                    if(fileToDownload != null) {
                                        val requestDownload = tmsClient.generateDownloadRequest(fileToDownload!!.name, sector)
                                        val requestDownloadSize = String.format("%04x", (requestDownload.length / 2))
                                        val packet = requestDownloadSize + requestDownload
                                        lifecycleScope.launch(Dispatchers.IO) { this@TMSActivity.requestSector(packet, padLength) }
                                    }
                                    updateUi()
                                }
                            }
                            // The end-of-communication command is handled on the IO dispatcher.
                            TMS.END_OF_COMMUNICATION_COMMAND -> { lifecycleScope.launch(Dispatchers.IO) { this@TMSActivity.endCommunication() } }
                        }
                    }
                    // Status 1001 schedules retryAfterDelay on the IO dispatcher.
                    1001 -> { lifecycleScope.launch(Dispatchers.IO) { this@TMSActivity.retryAfterDelay() } }
                }
            }
        }

        socketDownloader = SocketDownloader(Statics.tmsIp, Statics.tmsPort, listener)

        binding.btnTmsRetryConnect.setOnClickListener { connect(packet) }
        connect(packet)
    }


    fun log(msg: String) { LazyLog.d("TMS", msg) }
    /**
     * XORs len bytes starting at startIndex; when len is 0 it returns 0.
     */
    fun calculateLRC(src: ByteArray, startIndex: Int, len: Int): Byte {
        var lrc: Byte = 0
        for (i in startIndex until len + startIndex) lrc = (lrc.toInt() xor src[i].toInt()).toByte()
        return lrc
    }


    /**
     * Canonical paths resolve ".." and symlinks, so a name like "../x" fails. Requiring the
     * separator after the base path also rejects the base itself, which is what an empty name
     * resolves to.
     */
    private fun isInsideDir(base: File, name: String): Boolean {
        val basePath = base.canonicalPath
        val targetPath = File(base, name).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Opens in append mode, so each sector extends the file. A write IOException is printed and
     * swallowed, which leaves the file shorter than expected.
     */
    private fun saveToFile(filename: String, bytes: ByteArray) {
        if (!isInsideDir(dir, filename)) return
        val textFileName = dir.path + "/" + filename
        val output = FileOutputStream(textFileName, true)
        try {
            output.use { it.write(bytes) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    internal fun removeFile(filename: String) {
        if (!isInsideDir(dir, filename)) return
        val textFileName = dir.path + "/" + filename
        val tempFile = File(textFileName)
        if (tempFile.exists()) tempFile.delete()
    }

    /**
     * Integer maths. Example: sector 1 of 3 gives 33%. Current KB counts 4 per received sector,
     * while the total is totalSize/1024 rounded down.
     */
    private fun updateUi() {
        val progress = (sector * 100) / totalSectors
        val total = totalSize / 1024
        val current = sector * 4
        lifecycleScope.launch(Dispatchers.Main) {
            binding.progressTmsPercent.progress = progress
            binding.tvTmsPercent.text = "$progress%"
            binding.tvTmsProgress.text = "$current/$total KB"
        }
    }

    internal suspend fun checkAndInstall() {
        // Builds the same TMS directory as dir, from external storage.
        val tmsDir = File(Environment.getExternalStorageDirectory().getPath() + "/TMS")
        if (!isInsideDir(tmsDir, filename)) return
        val textFileName = Environment.getExternalStorageDirectory().getPath() + "/TMS" + "/" + filename
        val file = File(textFileName)
        if (!file.exists()) return

        val digest = MessageDigest.getInstance("MD5")
        val dis = DigestInputStream(FileInputStream(file), digest)
        val buffer = ByteArray(8192)
        // Reads the whole file only so the DigestInputStream feeds every byte to the MD5 digest.
        while (dis.read(buffer) != -1) {}
        dis.close()

        val messageDigest = digest.digest()
        val hexString = StringBuilder()
        // Masking with 0xFF keeps a negative byte to two hex digits instead of a sign-extended
        // string.
        for (byte in messageDigest) hexString.append(String.format("%02x", byte.toInt() and 0xFF))

        val md5 = hexString.toString()
        LazyLog.d("dev md5", md5)
        // Both sides are uppercased with the root locale, so the comparison ignores hex case.
        val md5Checksum = md5.uppercase(Locale.ROOT)
        val expectedChecksum = checksum.uppercase(Locale.ROOT)
        if (md5Checksum == expectedChecksum) {
            LazyLog.d("dev", textFileName)
            SystemApi.silentInstallApk_Api(textFileName, "com.selmetix.pos") { result, bRet, packageName ->
                LazyLog.d("dev", "install result: $result  $bRet  $packageName")
                // A bRet of 1 reboots the system; any other value hands the result to
                // checkAndInstallResult on the main thread.
                if (bRet == 1) SystemApi.SystemReboot_Api()
                else lifecycleScope.launch(Dispatchers.Main) { checkAndInstallResult(this@TMSActivity) }
            }
        }
        else {
            // On a checksum mismatch the file is kept and the screen shows a fixed error title,
            // message and fail icon.
            withContext(Dispatchers.Main) {
                binding.tvTmsTitle.text = "خطا"
                binding.tvTmsMsg.text = "فایل دانلود شده ناقص است. لطفا عملیات را مجددا اجرا کنید"
                binding.ivTmsStatus.setImageResource(R.drawable.fail)
            }
        }
    }

    /**
     * Also bound to the retry button, which resends the same resume packet over a fresh connect().
     */
    private fun connect(packet: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { connectPart1(this@TMSActivity) }
            val isConnected = socketDownloader.connect()
            if (!isConnected) {
                // On a failed connection it shows the failure state and sends nothing.
                withContext(Dispatchers.Main) { connectPart3(this@TMSActivity) }
                return@launch
            }
            val byteArray = ConvertHelper.hexStringToByteArray(packet)
            socketDownloader.sendData(byteArray, 49)
            withContext(Dispatchers.Main) { connectPart2(this@TMSActivity) }
        }
    }
}
