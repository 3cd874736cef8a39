/*
 * Runs the TMS screen against a local TmsServer and reads the outcome from the SystemHandler
 * events and the screen's texts. openTms saves the server's address in Settings and waits for
 * Statics.tmsPort, so the new address is in place before the TMS button opens the screen. The
 * update file is a small stored ZIP built in a temporary folder. Tests change it, or swap it for a
 * file that is not an APK, to reach the MD5 and install errors.
 */
package com.selmetix.pos

import com.melmerio.appsdk.client.SystemHandler
import com.selmetix.pos.SettingsScreens.openSettings
import com.selmetix.pos.SettingsScreens.press
import com.selmetix.pos.SettingsScreens.waitFor
import com.selmetix.pos.utils.Statics
import java.io.File
import java.net.ServerSocket
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tmsserver.TmsServer

@RunWith(RobolectricTestRunner::class)
class TMSActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    private var tms: TmsServer? = null

    @After
    fun stopTms() {
        tms?.close()
    }

    /** An APK-shaped update of three sectors and a bit, stored so its size stays what it holds. */
    private fun update(): File {
        val file = folder.newFile("pos-2.42.apk")
        ZipOutputStream(file.outputStream()).use { zip ->
            for (name in listOf("AndroidManifest.xml", "classes.dex")) {
                // Random is seeded with the name length, 19 and 11, so each run writes the same
                // 6,000 bytes per entry.
                val bytes = ByteArray(6000).also { Random(name.length.toLong()).nextBytes(it) }
                // STORED entries keep the archive about as large as the 12,000 bytes they hold.
                // ZipOutputStream needs the size and CRC-32 set before putNextEntry for such
                // entries.
                zip.setMethod(ZipOutputStream.STORED)
                zip.putNextEntry(ZipEntry(name).apply {
                    size = bytes.size.toLong()
                    crc = java.util.zip.CRC32().also { it.update(bytes) }.value
                })
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        return file
    }

    /** Points the TMS address at the replacement in Settings, then presses the TMS button. */
    private fun openTms(port: Int): TMSActivity {
        val settings = openSettings()
        settings.binding.etSettingsTmsIp.setText("127.0.0.1")
        settings.binding.etSettingsTmsPort.setText(port.toString())
        settings.binding.btnSettingsSave.performClick()
        waitFor { Statics.tmsPort == port }
        return press(settings, settings.binding.btnSettingsTms, TMSActivity::class.java)
    }

    @Test
    fun downloadWhoseMd5MatchesIsInstalledAndRebootsTheTerminal() {
        val file = update()
        val screen = openTms(TmsServer(file).start().also { tms = it }.port)
        waitFor { SystemHandler.events().any { it.startsWith("install ") } && "reboot" in SystemHandler.events() }
        // The event reads "install <path> <value> <value>". The last token must be 1, and the path
        // is what remains after dropping the last two tokens: "install /d/u.apk x 1" gives
        // /d/u.apk.
        val install = SystemHandler.events().last { it.startsWith("install ") }
        assertEquals("1", install.substringAfterLast(' '))
        val downloaded = File(install.removePrefix("install ").substringBeforeLast(' ').substringBeforeLast(' '))
        assertEquals(file.readBytes().toList(), downloaded.readBytes().toList())
        assertEquals("عملیات موفق", screen.binding.tvTmsTitle.text.toString())
    }

    @Test
    fun alteredFileShowsTheMd5Error() {
        val file = update()
        val server = TmsServer(file).start().also { tms = it }
        // The server announced the MD5 of the file as it was; one byte changes before it is served.
        val bytes = file.readBytes()
        // One byte inside the first entry's data changes after the server has started, so the
        // served file no longer matches the MD5 it announced.
        bytes[5000] = (bytes[5000] + 1).toByte()
        file.writeBytes(bytes)
        // Events are global; only those after this point are checked for an install.
        val before = SystemHandler.events().size
        val screen = openTms(server.port)
        waitFor { screen.binding.tvTmsMsg.text.toString() == "فایل دانلود شده ناقص است. لطفا عملیات را مجددا اجرا کنید" }
        assertFalse(SystemHandler.events().drop(before).any { it.startsWith("install ") })
    }

    @Test
    fun connectErrorRetriesOnTheButtonAndAFileThatDoesNotInstallShowsTheInstallError() {
        // The port is found free and released at once, so the first connect fails and the
        // TmsServer can later bind the same port.
        val port = ServerSocket(0).use { it.localPort }
        val screen = openTms(port)
        waitFor { screen.binding.tvTmsTitle.text.toString() == "خطا در حال اتصال به TMS" }

        // 5,000 'x' bytes that are not an APK, so the download completes and the install fails.
        val notAnApk = folder.newFile("notes.txt").apply { writeBytes(ByteArray(5000) { 'x'.code.toByte() }) }
        tms = TmsServer(notAnApk, port).start()
        screen.binding.btnTmsRetryConnect.performClick()
        waitFor { screen.binding.tvTmsMsg.text.toString() == "خطا در نصب فایل. لطفا عملیات را مجددا اجرا کنید" }
    }
}
