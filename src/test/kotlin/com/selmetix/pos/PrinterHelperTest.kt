/*
 * Prints one customer payment receipt through the PrinterHelper from AppModule. FOLDER_PROPERTY
 * points PrinterApi's page output at a temporary folder. The test checks that the first page image
 * holds dark pixels. It then checks that, with the paper out, isPrinterAvailable() reports 2 and
 * printTest adds no second page. @After clears the paper flag and the property so later tests use
 * the default folder.
 */
package com.selmetix.pos

import android.app.Application
import com.melmerio.trans.api.PrinterApi
import com.selmetix.pos.di.AppModule
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrinterHelperTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun loadPaper() {
        PrinterApi.setPaperOut(false)
        System.clearProperty(PrinterApi.FOLDER_PROPERTY)
    }

    @Test
    fun printsAReceiptToAnImageFileOnlyWithPaper() {
        // Set before the helper is built and used, so this test's pages land in the temporary
        // folder and numbering starts at page-0001.
        System.setProperty(PrinterApi.FOLDER_PROPERTY, folder.root.path)
        val printerHelper = AppModule.providePrinterHelper(RuntimeEnvironment.getApplication())
        printerHelper.print(
            printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER, true, "1405/09/25", "12:30:00", "shop", "12345678",
            "123456789012", "603799******7893", "bank", "000123", "1,000", ""
        )
        val receipt = ImageIO.read(File(folder.root, "page-0001.png"))
        // getRGB gives packed ARGB ints. The infix and binds tighter than <, so each pixel's low
        // byte, the blue channel, is compared with 128.
        val pixels = receipt.getRGB(0, 0, receipt.width, receipt.height, null, 0, receipt.width)
        // white paper with dark print on it
        assertTrue(pixels.any { it and 0xFF < 128 })

        PrinterApi.setPaperOut(true)
        assertEquals(2, printerHelper.isPrinterAvailable())
        printerHelper.printTest("no paper")
        // Only the receipt page is there, so printTest wrote nothing while the paper was out.
        assertEquals(1, folder.root.list()!!.size)
    }
}
