/*
 * Serves as a print endpoint for a calling app. It waits for the POS library, checks the printer
 * status, prints each decodable image in the PrintImages folder on external storage, feeds paper,
 * deletes the files and returns to the caller. One coroutine on the IO dispatcher, tied to the
 * activity lifecycle, does all the work. Every branch sets RESULT_OK with an Intent whose "result"
 * extra is 0 for success, 1 for a printer error or 2 when there is nothing to print, and then
 * finishes.
 */
package com.selmetix.pos

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivityApiPrinterBinding
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.posHelper.PosLib
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class PrintApiActivity : Hilt_PrintApiActivity() {

    private lateinit var binding: ActivityApiPrinterBinding

    @Inject
    lateinit var printerHelper: PrinterHelper

    @Inject
    lateinit var posLib: PosLib

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityApiPrinterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch(Dispatchers.IO) {
            // Wait until the POS library has finished initialising
            while (!posLib.ready) {
                // Polls every 500 ms with no upper limit, so if posLib.ready never turns true the
                // activity stays open and never replies.
                delay(500)
            }
            LazyLog.d("posdev", "ready")
            val printerStatus = printerHelper.isPrinterAvailable()
            // Any status code other than the two handled below is reported as a generic printer
            // error with result 1.
            when (printerStatus) {
                // Printer is out of paper
                2 -> {
                    val intent = Intent()
                    intent.putExtra("result", 1)
                    intent.putExtra("msg", "خطا: پرینتر کاغذ ندارد")
                    setResult(RESULT_OK, intent)
                    finish()
                }

                // Printer is ready
                136 -> {
                    val file = File(Environment.getExternalStorageDirectory(), "PrintImages")
                    val imgFiles = file.listFiles()
                    // listFiles returns null when the folder is missing or cannot be listed, so
                    // both null and an empty folder are reported as result 2 before any printing
                    // starts.
                    if (imgFiles == null || imgFiles.size == 0) {
                        val intent = Intent()
                        intent.putExtra("result", 2)
                        intent.putExtra("msg", "no file to print")
                        setResult(RESULT_OK, intent)
                        finish()
                        return@launch
                    }
                    imgFiles?.forEach {
                        // Files that BitmapFactory cannot decode are skipped here, but the
                        // deletion loop below still removes them.
                        val bitmap = BitmapFactory.decodeFile(it.absolutePath) ?: return@forEach
                        printerHelper.print(bitmap)
                        // Recycling each bitmap after printing means only one decoded image is
                        // held in memory at a time.
                        bitmap.recycle()
                    }
                    // The paper feed runs once after all images, not between them.
                    printerHelper.feed(400)
                    // Files are deleted only after all printing and the feed have run, which
                    // leaves the folder empty for the next request.
                    imgFiles.forEach {
                        it.delete()
                    }
                    val intent = Intent()
                    intent.putExtra("result", 0)
                    intent.putExtra("msg", "success")
                    setResult(RESULT_OK, intent)
                    finish()
                }

                else -> {
                    val intent = Intent()
                    intent.putExtra("result", 1)
                    intent.putExtra("msg", "خطای پرینتر")
                    setResult(RESULT_OK, intent)
                    finish()
                }

            }
        }
    }
}
