/*
 * Runs PrintApiActivity three times and checks its result code and the PrintImages folder each
 * time. With no images the result is 2. With two PNG files but the paper out, the result is 1 and
 * both files stay. With paper, the result is 0 with "success": two pages are added and the folder
 * is emptied. The @After step puts paper back for later tests.
 */
package com.selmetix.pos

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import com.melmerio.trans.api.PrinterApi
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrintApiActivityTest {

    @After
    fun loadPaper() {
        // Paper is put back even when an assertion failed while it was out.
        PrinterApi.setPaperOut(false)
    }

    private fun call(): Activity {
        val activity = Robolectric.buildActivity(PrintApiActivity::class.java).setup().get()
        idleUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun imagesInTheFolderArePrintedAndDeleted() {
        val folder = File(Environment.getExternalStorageDirectory(), "PrintImages")
        // The folder has not been created yet, so there is nothing to print.
        assertEquals(2, shadowOf(call()).resultIntent.getIntExtra("result", -1))

        folder.mkdirs()
        for (name in listOf("a.png", "b.png")) {
            // Solid black images, so each page printed has visible content.
            val image = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)
            image.eraseColor(Color.BLACK)
            File(folder, name).outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        PrinterApi.setPaperOut(true)
        assertEquals(1, shadowOf(call()).resultIntent.getIntExtra("result", -1))
        assertEquals(2, folder.list()!!.size)

        PrinterApi.setPaperOut(false)
        val printedBefore = printedReceipts()
        val result = shadowOf(call()).resultIntent
        assertEquals(0, result.getIntExtra("result", -1))
        assertEquals("success", result.getStringExtra("msg"))
        // One page per image, counted from the printer's output folder.
        assertEquals(printedBefore + 2, printedReceipts())
        assertEquals(0, folder.list()!!.size)
    }
}
