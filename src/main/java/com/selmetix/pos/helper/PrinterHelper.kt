/*
 * Renders point-of-sale receipts and terminal reports as images and sends them to the printer
 * through PrinterApi. Each printing method builds a list of row bitmaps: the logo asset, text rows
 * from the textAsBitmap family, status bands, dashed separators and blank padding. Most rows are
 * 380 px wide. combineBitmaps stacks the rows vertically into one image, print(Bitmap) passes that
 * image to PrnLogo_Api, and PrintData then calls PrnStart_Api. Paper is advanced either by a blank
 * last row from fakeFeed or by feed() after printing. Shop, terminal and receipt-style values are
 * read from Statics at call time, and the date converters share one JalaliCalc instance.
 */
package com.selmetix.pos.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import com.selmetix.pos.R
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.utils.Statics
import com.melmerio.trans.api.PrinterApi
import java.io.InputStream
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Keeps only the Context, which is used to open the logo asset and load the bold font; every call
 * draws its bitmaps from scratch, so calls share no drawing state apart from jalaliCalc.
 */
class PrinterHelper(private val context: Context) {
    // Constants for print types
    val PRINT_TYPE_PAYMENT_CUSTOMER = 1
    val PRINT_TYPE_PAYMENT_merchant = 2
    /**
     * Starts at 0 and can only be reassigned inside this class; every layout tests printType
     * against it first, so a caller passing 0 gets the balance layout with the remaining lines.
     */
    var PRINT_TYPE_REMAINING = 0
        private set
    val PRINT_TYPE_CHARGE = 4
    val PRINT_TYPE_BILL = 5
    val PRINT_TYPE_TOPUP = 6

    // Initialize Jalali calendar calculator
    private val jalaliCalc = JalaliCalc()

    // Builds and prints a full transaction receipt with logo and shop header
    fun print(
        printType: Int,
        isSuccess: Boolean,
        date: String,
        time: String,
        merchant: String,
        terminal: String,
        reference: String,
        cardNumber: String,
        bank: String,
        tracking: String,
        amount: String,
        error: String,
        extra: ArrayList<String> = ArrayList(),
        remaining: List<String> = listOf(),
        printAgain: Boolean = false
    ) {
        // The logo is decoded on every call; use{} closes the stream once decoding ends, and the
        // logo becomes the first row of the stacked image.
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = istream.use { BitmapFactory.decodeStream(it) }
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)
        arrp.add(textAsBitmap(Statics.shopName, Statics.shopPhone))
        if (printAgain)
            arrp.add(textAsBitmap("چاپ مجدد"))
        // Only the six PRINT_TYPE values add a title row; any other printType skips the title and
        // keeps the rest of the layout.
        if (printType == PRINT_TYPE_REMAINING) {
            arrp.add(textAsBitmap("موجودی کارت", 24f))
        } else if (printType == PRINT_TYPE_PAYMENT_CUSTOMER) {
            arrp.add(textAsBitmap("خرید - رسید مشتری", 24f))
        } else if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("خرید - رسید فروشنده", 24f))
        } else if (printType == PRINT_TYPE_CHARGE) {
            arrp.add(textAsBitmap("خرید - کارت شارژ", 24f))
        } else if (printType == PRINT_TYPE_TOPUP) {
            arrp.add(textAsBitmap("خرید - شارژ مستقیم", 24f))
        } else if (printType == PRINT_TYPE_BILL) {
            arrp.add(textAsBitmap(" پرداخت قبض  ", 24f))
        }

        arrp.add(textAsBitmap("تاریخ", "$date - $time"))
        arrp.add(textAsBitmap("پذیرنده: " + ConvertHelper.fullTrim(merchant), "پایانه: $terminal"))
        arrp.add(textAsBitmap(bank, cardNumber))
        // With a non-empty reference, tracking and reference share one two-column row; otherwise
        // the tracking value goes on the left beside a label on the right.
        if (reference != "") arrp.add(textAsBitmap("پیگیری: $tracking", "مرجع: $reference"))
        else arrp.add(textAsBitmap("کد رهگیری", tracking))
        // Balance receipts list each remaining entry as its own centered row, followed by a fixed
        // fee row.
        if (printType == PRINT_TYPE_REMAINING) {
            for (i in remaining) {
                arrp.add(textAsBitmap(i))
            }
            arrp.add(textAsBitmap("کارمزد ۱،۴۴۰ ریال"))
        }
        // With a non-empty amount, the status and the amount share one 38 px two-column row;
        // without one, a single narrower status band is used. Both forms switch style on
        // Statics.printReceiptType.
        if (amount != "") arrp.add(
            printSuccessBitmap(
                if (isSuccess) "تراکنش موفق" else "تراکنش ناموفق",
                "-/$amount" + "ریال"
            )
        )
        else
            arrp.add(printSuccessBitmap(if (isSuccess) "تراکنش موفق" else "تراکنش ناموفق"))
        // Only the merchant copy gets a signature row, with the label on the right and the left
        // column left blank.
        if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("امضاء:", ""))
        }

        // The error text is wrapped by str2Array into lines of at most 35 characters where words
        // allow, and each line becomes a centered 20f row.
        if (error != "") {
            for (i in str2Array(error, 35)) {
                arrp.add(textAsBitmap("$i"))
            }
        }
        for (i in extra) {
            arrp.add(textAsBitmapBigger(i))
        }
        // A dashed separator and then the serial/version footer, both taken from Statics, end the
        // receipt body.
        arrp.add(createDottedLineBitmap(10f, 2f))
        arrp.add(
            textAsBitmap(
                "سریال:" + Statics.terminalSerial,
                "نسخه:" + Statics.terminalVersion
            )
        )
        // Trailing blank space is part of the image itself, so this layout never calls feed().
        arrp.add(fakeFeed())
        // combineBitmaps draws copies of the rows into a new bitmap, so the rows can be recycled
        // afterwards; after recycling, none of them, including the logo, can be drawn again.
        val image = combineBitmaps(arrp)
        if (image != null) print(image)
        for (i in arrp)
            i.recycle()

    }

    /**
     * An alternative receipt layout. Date and time are folded into the title row, and the status
     * band follows the title directly. Terminal and merchant swap sides, the amount gets its own
     * 24f labeled row, and there is no dashed line or footer. Like print(), it ends with fakeFeed
     * padding instead of a feed() call.
     */
    fun printOld(
        printType: Int,
        isSuccess: Boolean,
        date: String,
        time: String,
        merchant: String,
        terminal: String,
        reference: String,
        cardNumber: String,
        bank: String,
        tracking: String,
        amount: String,
        error: String,
        extra: ArrayList<String> = ArrayList(),
        remaining: List<String> = listOf(),
        printAgain: Boolean = false
    ) {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = istream.use { BitmapFactory.decodeStream(it) }
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)
        arrp.add(textAsBitmap(Statics.shopName, Statics.shopPhone))
        if (printAgain)
            arrp.add(textAsBitmap("چاپ مجدد"))
        if (printType == PRINT_TYPE_REMAINING) {
            arrp.add(textAsBitmap(" موجودی کارت $time - $date"))
        } else if (printType == PRINT_TYPE_PAYMENT_CUSTOMER) {
            arrp.add(textAsBitmap(" خرید - رسید مشتری $time - $date"))
        } else if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("  خرید - رسید فروشنده $time - $date"))
        } else if (printType == PRINT_TYPE_CHARGE) {
            arrp.add(textAsBitmap("  خرید - کارت شارژ  $time - $date"))
        } else if (printType == PRINT_TYPE_TOPUP) {
            arrp.add(textAsBitmap("  خرید - شارژ مستقیم  $time - $date"))
        } else if (printType == PRINT_TYPE_BILL) {
            arrp.add(textAsBitmap("  پرداخت قبض  $time - $date"))
        }
        if (isSuccess) {
            arrp.add(printSuccessBitmap("تراکنش موفق"))
        } else
            arrp.add(printSuccessBitmap("تراکنش ناموفق"))
        arrp.add(
            textAsBitmap(
                "پایانه: " + terminal,
                "پذیرنده: " + ConvertHelper.fullTrim(merchant)
            )
        )
        arrp.add(textAsBitmap(bank, cardNumber))
        if (reference != "") arrp.add(textAsBitmap("رهگیری: $tracking", "مرجع: $reference"))
        else arrp.add(textAsBitmap("کد رهگیری", tracking))
        if (printType == PRINT_TYPE_REMAINING) {
            for (i in remaining) {
                arrp.add(textAsBitmap(i))
            }
            arrp.add(textAsBitmap("کارمزد ۱،۴۴۰ ریال"))
        }
        if (amount != "") {
            arrp.add(textAsBitmapBigger("مبلغ:", "$amount ریال"))
        }
        if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("امضاء:", ""))
        }
        if (error != "") {
            for (i in str2Array(error, 35)) {
                arrp.add(textAsBitmap("$i"))
            }
        }
        for (i in extra) {
            arrp.add(textAsBitmapBigger(i))
        }
        arrp.add(fakeFeed())
        val image = combineBitmaps(arrp)
        if (image != null) print(image)
        for (i in arrp)
            i.recycle()

    }

    /**
     * Prints only the logo and the shop name/phone row. printTransaction prints the body of
     * print() without these two rows, so calling this method first and printTransaction after it
     * gives the same rows on paper.
     */
    fun printHeader() {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = istream.use { BitmapFactory.decodeStream(it) }
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)
        arrp.add(textAsBitmap(Statics.shopName, Statics.shopPhone))
        val image = combineBitmaps(arrp)
        if (image != null) print(image)
        for (i in arrp)
            i.recycle()

    }

    /**
     * Builds the same rows as print() but without the logo and shop rows, and skips empty extra
     * entries. Instead of fakeFeed padding, it advances paper with feed(20), and only when
     * combining returned an image.
     */
    fun printTransaction(
        printType: Int,
        isSuccess: Boolean,
        date: String,
        time: String,
        merchant: String,
        terminal: String,
        reference: String,
        cardNumber: String,
        bank: String,
        tracking: String,
        amount: String,
        error: String,
        extra: ArrayList<String> = ArrayList(),
        remaining: List<String> = listOf(),
        printAgain: Boolean = false
    ) {
        val arrp = ArrayList<Bitmap>()
        if (printAgain)
            arrp.add(textAsBitmap("چاپ مجدد"))
        if (printType == PRINT_TYPE_REMAINING) {
            arrp.add(textAsBitmap("موجودی کارت", 24f))
        } else if (printType == PRINT_TYPE_PAYMENT_CUSTOMER) {
            arrp.add(textAsBitmap("خرید - رسید مشتری", 24f))
        } else if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("خرید - رسید فروشنده", 24f))
        } else if (printType == PRINT_TYPE_CHARGE) {
            arrp.add(textAsBitmap("خرید - کارت شارژ", 24f))
        } else if (printType == PRINT_TYPE_TOPUP) {
            arrp.add(textAsBitmap("خرید - شارژ مستقیم", 24f))
        } else if (printType == PRINT_TYPE_BILL) {
            arrp.add(textAsBitmap(" پرداخت قبض  ", 24f))
        }

        arrp.add(textAsBitmap("تاریخ", "$date - $time"))
        arrp.add(textAsBitmap("پذیرنده: " + ConvertHelper.fullTrim(merchant), "پایانه: $terminal"))
        arrp.add(textAsBitmap(bank, cardNumber))
        if (reference != "") arrp.add(textAsBitmap("پیگیری: $tracking", "مرجع: $reference"))
        else arrp.add(textAsBitmap("کد رهگیری", tracking))
        if (printType == PRINT_TYPE_REMAINING) {
            for (i in remaining) {
                arrp.add(textAsBitmap(i))
            }
            arrp.add(textAsBitmap("کارمزد ۱،۴۴۰ ریال"))
        }
        if (amount != "") arrp.add(
            printSuccessBitmap(
                if (isSuccess) "تراکنش موفق" else "تراکنش ناموفق",
                "-/$amount" + "ریال"
            )
        )
        else
            arrp.add(printSuccessBitmap(if (isSuccess) "تراکنش موفق" else "تراکنش ناموفق"))
        if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("امضاء:", ""))
        }
        if (error != "") {
            for (i in str2Array(error, 35)) {
                arrp.add(textAsBitmap("$i"))
            }
        }
        for (i in extra) {
            if (i != "")
                arrp.add(textAsBitmapBigger(i))
        }
        arrp.add(createDottedLineBitmap(10f, 2f))
        arrp.add(
            textAsBitmap(
                "سریال:" + Statics.terminalSerial,
                "نسخه:" + Statics.terminalVersion
            )
        )

        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(20)
        }
        for (i in arrp)
            i.recycle()

    }

    /**
     * Builds the printOld body without logo or shop rows. Types outside the five in this chain,
     * PRINT_TYPE_TOPUP among them, get no title row. Extra entries are printed only for
     * PRINT_TYPE_CHARGE and PRINT_TYPE_BILL. It ends with the dashed line and feed(20), with no
     * serial/version footer.
     */
    fun printTransactionOld(
        printType: Int,
        isSuccess: Boolean,
        date: String,
        time: String,
        merchant: String,
        terminal: String,
        reference: String,
        cardNumber: String,
        bank: String,
        tracking: String,
        amount: String,
        error: String,
        extra: ArrayList<String> = ArrayList(),
        remaining: List<String> = listOf(),
        printAgain: Boolean = false
    ) {
        val arrp = ArrayList<Bitmap>()
        if (printAgain)
            arrp.add(textAsBitmap("چاپ مجدد"))
        if (printType == PRINT_TYPE_REMAINING) {
            arrp.add(textAsBitmap(" موجودی کارت $time - $date"))
        } else if (printType == PRINT_TYPE_PAYMENT_CUSTOMER) {
            arrp.add(textAsBitmap(" خرید - رسید مشتری $time - $date"))
        } else if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("  خرید - رسید فروشنده $time - $date"))
        } else if (printType == PRINT_TYPE_CHARGE) {
            arrp.add(textAsBitmap("  خرید - کارت شارژ  $time - $date"))
        } else if (printType == PRINT_TYPE_BILL) {
            arrp.add(textAsBitmap("  پرداخت قبض  $time - $date"))
        }
        if (isSuccess) {
            arrp.add(printSuccessBitmap("تراکنش موفق"))
        } else
            arrp.add(printSuccessBitmap("تراکنش ناموفق"))
        arrp.add(
            textAsBitmap(
                "پایانه: " + terminal,
                "پذیرنده: " + ConvertHelper.fullTrim(merchant)
            )
        )
        arrp.add(textAsBitmap(bank, cardNumber))
        if (reference != "") arrp.add(textAsBitmap("رهگیری: $tracking", "مرجع: $reference"))
        else arrp.add(textAsBitmap("کد رهگیری", tracking))
        if (printType == PRINT_TYPE_REMAINING) {
            for (i in remaining) {
                arrp.add(textAsBitmap(i))
            }
            arrp.add(textAsBitmap("کارمزد ۱،۴۴۰ ریال"))
        }
        if (amount != "") {
            arrp.add(textAsBitmap("مبلغ:", "$amount ریال"))
        }
        if (printType == PRINT_TYPE_PAYMENT_merchant) {
            arrp.add(textAsBitmap("امضاء:", ""))
        }
        if (error != "") {
            for (i in str2Array(error, 35)) {
                arrp.add(textAsBitmap("$i"))
            }
        }
        if (printType == PRINT_TYPE_CHARGE) {
            for (i in extra) {
                arrp.add(textAsBitmapBigger(i))
            }

        }
        if (printType == PRINT_TYPE_BILL) {
            for (i in extra) {
                arrp.add(textAsBitmapBigger(i))
            }

        }
        arrp.add(createDottedLineBitmap(10f, 2f))
        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(20)
        }
        for (i in arrp)
            i.recycle()

    }

    /**
     * Draws one dashed horizontal line across a 380x20 bitmap. dotSpacing is used as both the dash
     * length and the gap, and dotSize as the stroke thickness. With the (10f, 2f) used by every
     * receipt, that gives 10 px dashes, 10 px gaps and a 2 px thick line.
     */
    fun createDottedLineBitmap(dotSpacing: Float, dotSize: Float): Bitmap {
        // The styling for a dotted line, using a Paint object
        val myPaint = Paint()
        myPaint.style = Paint.Style.STROKE
        myPaint.strokeWidth = dotSize
        myPaint.color = Color.BLACK

        // A DashPathEffect will generate a dash pattern with the specified intervals
        // passed as a float array as the first parameter, with the second parameter being
        // an offset for where to begin along the intervals.
        val effects1: PathEffect = DashPathEffect(floatArrayOf(dotSpacing, dotSpacing), 0f)
        myPaint.pathEffect = effects1


        // Define the dimensions for the bitmap
        val w = 380
        val h = 20
        val conf = Bitmap.Config.ARGB_8888 // see other conf types
        // Bitmap object on which we will perform the drawing
        val dotted = createBitmap(w, h, conf) // this creates a MUTABLE bitmap

        // Create a Canvas with our Bitmap object so that we can perform the drawing on it
        val myCanvas = Canvas(dotted)

        // A Path represents a geometric path to be drawn.  We use it here for our horizontal
        // dotted line.  Provide your beginning and ending x and y coordinates
        val linePath = Path()
        // Integer division 20 / 2 = 10 puts the line on the vertical middle of the bitmap, so the
        // 2 px stroke covers y = 9 to 11.
        linePath.moveTo(0f, h.div(2).toFloat())
        linePath.lineTo(w.toFloat(), h.div(2).toFloat())


        // Draw the dotted line onto the canvas
        myCanvas.drawPath(linePath, myPaint)
        return dotted

    }

    /**
     * Passes the feed amount to printPaperFeed_Api, then calls PrintData to run it. Any exception
     * is printed and swallowed, and PrintData's result is ignored, so callers get no failure
     * signal.
     */
    fun feed(pixel: Int) {
        try {
            PrinterApi.printPaperFeed_Api(pixel)
            PrintData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Starts the printer; returns 0 on success and -1 on any printer error
    private fun PrintData(): Int {
        // Only a PrnStart_Api result of 0 returns 0; codes 2, 3 and 4, and any unlisted code, all
        // reach the final return -1.
        val retValue = PrinterApi.PrnStart_Api()
        when (retValue) {
            3 -> {
                val str: String = "Return:$retValue\ttoo hot"
            }

            2 -> {
                val str: String = "Return:$retValue\tpaper is not enough"
            }

            0 -> return 0
            4 -> {
                val str: String = "Return:$retValue\tPLS put it back\n" +
                        "Press any key to reprint"
            }
        }
        return -1
    }

    /**
     * Passes the composed image to PrnLogo_Api and then calls PrintData. Exceptions are printed
     * and swallowed here too. A call with a single Bitmap argument resolves to this overload, not
     * to the receipt method of the same name.
     */
    fun print(bitmap: Bitmap) {
        try {
            PrinterApi.PrnLogo_Api(bitmap)
            PrintData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun fakeFeed(): Bitmap {
        // Blank 380-wide row used as trailing space: 10 px tall when DirectPlugin is both enabled
        // and successful, and 100 px otherwise.
        val bitmap = createBitmap(380, if (DirectPlugin.enabled && DirectPlugin.successful) 10 else 100)
        return bitmap
    }


    /**
     * Two-column row: text is right-aligned to end at x = 380 and text2 is left-aligned from x =
     * 0, both on one baseline. A baseline of -ascent puts the tallest glyph tops at y = 0. Neither
     * string is measured or wrapped, so callers keep the pair short enough to fit 380 px together.
     */
    fun textAsBitmap(text: String, text2: String, textSize: Float = 20f, height: Int = 30): Bitmap {

        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)

        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            this.textSize = textSize
            color = Color.BLACK
            textAlign = Paint.Align.RIGHT
        }
        val paint2: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            this.textSize = textSize
            color = Color.BLACK
            textAlign = Paint.Align.LEFT
        }


        val baseline = -paint.ascent() // ascent() is negative
        val image = createBitmap(380, height)
        val canvas = Canvas(image)
        canvas.drawText(text, 380f, baseline, paint)
        canvas.drawText(text2, 0f, baseline, paint2)
        return image
    }

    /**
     * Two-column row like textAsBitmap, with a fixed 24f text size and a 34 px height to fit the
     * larger glyphs.
     */
    fun textAsBitmapBigger(text: String, text2: String): Bitmap {

        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)

        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            textSize = 24f
            color = Color.BLACK
            textAlign = Paint.Align.RIGHT
        }
        val paint2: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            textSize = 24f
            color = Color.BLACK
            textAlign = Paint.Align.LEFT
        }


        val baseline = -paint.ascent() // ascent() is negative
        val image = createBitmap(380, 34)
        val canvas = Canvas(image)
        canvas.drawText(text, 380f, baseline, paint)
        canvas.drawText(text2, 0f, baseline, paint2)
        return image
    }

    /**
     * Inverted two-column row: black fill and white text, with two spaces added on each side of
     * each string. The spaces keep the white glyphs off the bitmap edges.
     */
    fun textAsBitmapBlack(text: String, text2: String, textSize: Float = 20F, height: Int = 30): Bitmap {

        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)

        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            this.textSize = textSize
            color = Color.WHITE
            textAlign = Paint.Align.RIGHT
        }
        val paint2: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            this.textSize = textSize
            color = Color.WHITE
            textAlign = Paint.Align.LEFT
        }


        val baseline = -paint.ascent() // ascent() is negative
        val image = createBitmap(380, height)
        val canvas = Canvas(image)
        canvas.drawColor(Color.BLACK)
        canvas.drawText("  $text  ", 380f, baseline, paint)
        canvas.drawText("  $text2  ", 0f, baseline, paint2)
        return image
    }

    private fun printSuccessBitmap(first: String): Bitmap {
        // dark is true only when printReceiptType equals 1; that case gives the black-on-white 200
        // px band, and any other value gives the white-on-black 160 px band.
        val dark: Boolean = Statics.printReceiptType == 1

        if (dark) {
            return textSuccessAsBitmap(first)
        }
        return textSuccessAsBitmapBlack(first)
    }

    /**
     * Two-column status row at 25f in a 38 px height. The plain style is used when
     * printReceiptType equals 1, and the inverted style otherwise.
     */
    private fun printSuccessBitmap(first: String, second: String): Bitmap {
        val dark: Boolean = Statics.printReceiptType == 1

        if (dark) {
            return textAsBitmap(first, second, 25f, 38)
        }
        return textAsBitmapBlack(first, second, 25f, 38)
    }

    /**
     * Single status word centered at x = 100, half of the 200 px width. Because the band is
     * narrower than 380, combineBitmaps places it at x = (380 - 200) / 2 = 90.
     */
    private fun textSuccessAsBitmap(first: String): Bitmap {
        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            textSize = 24f
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
        }


        val baseline = -paint.ascent() // ascent() is negative
        val image = createBitmap(200, 36)
        val canvas = Canvas(image)
        canvas.drawText(first, 100f, baseline, paint)
        return image
    }

    /**
     * Inverted 160x36 band with its text centered at x = 80; when stacked, it lands at x = (380 -
     * 160) / 2 = 110.
     */
    private fun textSuccessAsBitmapBlack(first: String): Bitmap {
        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            textSize = 24f
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }


        val baseline = -paint.ascent() // ascent() is negative
        val image = createBitmap(160, 36)
        val canvas = Canvas(image)
        canvas.drawColor(Color.BLACK)
        canvas.drawText(first, 80f, baseline, paint)
        return image
    }


    /**
     * Single centered row, 380x30. One String with an optional Float resolves here, for example
     * textAsBitmap("x", 24f); two Strings resolve to the two-column overload.
     */
    fun textAsBitmap(text: String, fontSize: Float = 20f): Bitmap {

        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            this.textSize = fontSize
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
        }


        val baseline = -paint.ascent() // ascent() is negative

        val image = createBitmap(380, 30)
        val canvas = Canvas(image)
        canvas.drawText(text, 380 / 2f, baseline, paint)
        return image
    }

    /**
     * Right-aligned row ending at x = 370, which leaves a 10 px margin on the right edge.
     * printMultiLine uses it for wrapped lines.
     */
    fun textAsBitmapRight(text: String): Bitmap {

        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            textSize = 20f
            color = Color.BLACK
            textAlign = Paint.Align.RIGHT
        }


        val baseline = -paint.ascent() // ascent() is negative

        val image = createBitmap(380, 30)
        val canvas = Canvas(image)
        canvas.drawText(text, 370f, baseline, paint)
        return image
    }

    /**
     * Inverted single-line band, width px wide and 30 px high, with text centered at width / 2.
     * The reports pass 230, so the band is centered later at x = (380 - 230) / 2 = 75.
     */
    fun textAsBitmapBlack(text: String, width: Int = 380): Bitmap {

        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            textSize = 23f
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }


        val baseline = -paint.ascent() // ascent() is negative

        val image = createBitmap(width, 30)
        val canvas = Canvas(image)
        canvas.drawColor(Color.BLACK)
        canvas.drawText(text, (width / 2).toFloat(), baseline, paint)
        return image
    }

    /**
     * Single centered row at 22f in a 380x30 bitmap. The receipts use it for each extra entry.
     */
    fun textAsBitmapBigger(text: String): Bitmap {

        val typ = ResourcesCompat.getFont(context, R.font.extra_bold)
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = typ
            textSize = 22f
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
        }


        val baseline = -paint.ascent() // ascent() is negative
        val image = createBitmap(380, 30)
        val canvas = Canvas(image)
        canvas.drawText(text, 380 / 2f, baseline, paint)
        return image
    }

    /**
     * Stacks the bitmaps top to bottom: the output width is the widest input, and the height is
     * the sum of all heights. An empty list returns null. Any exception, including a null config
     * on the first bitmap, is printed and also returns null, and callers then skip printing.
     */
    fun combineBitmaps(bitmaps: ArrayList<Bitmap>): Bitmap? {
        try {
            if (bitmaps.size == 0)
                return null
            var height = 0
            var width = 0
            for (i in 0 until bitmaps.size) {
                if (bitmaps[i].getWidth() > width) {
                    width = bitmaps[i].getWidth()
                }
                height += bitmaps[i].getHeight()
            }
            // The output takes its pixel config from the first bitmap, which is the logo in most
            // layouts and a text row in printTransaction and printTest.
            val finalBitmap = createBitmap(width, height, bitmaps[0].getConfig()!!)
            val canvas = Canvas(finalBitmap)
            var top = 0
            for (i in bitmaps) {
                // Narrower rows are centered horizontally, for example a 200 px status band in a
                // 380 px image: (380 - 200) / 2 = 90.
                val x = (width - i.getWidth()) / 2
                canvas.drawBitmap(i, x.toFloat(), top.toFloat(), null)
                top += i.getHeight()
            }
            return finalBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Formats a whole number with thousands grouping, for example 1234567 -> "1,234,567" and 0 ->
     * "0". Only the grouping separator is forced to ','; the other symbols still come from the
     * default locale.
     */
    private fun priceFormat(price: Long): String {

        val formatter = DecimalFormat("#,###")
        val symbols = formatter.decimalFormatSymbols

        symbols.groupingSeparator = ','
        formatter.decimalFormatSymbols = symbols

        return formatter.format(price)
    }


    /**
     * Parses a month-day string such as "0321" with the default locale and time zone. Fields that
     * are not parsed take epoch defaults, so the year comes out as 1970. An unparseable string
     * yields the current instant instead. time must not be null: the !! throws before parsing, and
     * only ParseException is caught.
     */
    fun getTime(time: String?): Long {
        var mlong: Date? = null
        val sdf1 = SimpleDateFormat("MMdd")

        try {
            mlong = sdf1.parse(time!!)
        } catch (m: ParseException) {
            mlong = Date()
        }
        return mlong!!.getTime()
    }

    /**
     * Builds a Gregorian date from the current year plus the month and day taken from date, then
     * converts it with the shared jalaliCalc. For example, "0321" in any current year passes
     * (currentYear, 3, 21). An unparseable date falls back to today's month and day.
     */
    fun gregorianToPersian(date: String?): String {

        val time = getTime(date)

        val c = Calendar.getInstance()
        val day: Int
        val month: Int
        var year: Int
        // The year is taken from the current date, month and day from the given one
        c.timeInMillis = System.currentTimeMillis()
        year = c[Calendar.YEAR]

        c.timeInMillis = time
        month = c[Calendar.MONTH] + 1 // Calendar months are zero-based
        day = c[Calendar.DAY_OF_MONTH]

//Convert the GregorianToPersian date to JalaliCalc date format
        jalaliCalc.GregorianToPersian(year, month, day)

        // The result is read from jalaliCalc's date property after the GregorianToPersian call on
        // the same instance, so the two steps must stay in this order.
        return jalaliCalc.date
    }

    /**
     * Terminal information sheet: logo, shop row, an inverted 230 px date band, then labeled
     * two-column rows, a centered section heading, the network rows, the dashed separator and the
     * footer. After printing, it feeds 350.
     */
    fun printSpecs(
        shop: String,
        phone: String,
        date: String,
        serial: String,
        terminal: String,
        merchant: String,
        version: String,
        connection: String,
        switch: String,
        tms: String,
        imei: String,
        model: String
    ) {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = istream.use { BitmapFactory.decodeStream(it) }
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)

        //================= print data =================
        arrp.add(textAsBitmap(shop, phone))

        arrp.add(textAsBitmapBlack(date, 230))

        arrp.add(textAsBitmap("سریال", serial))
        arrp.add(textAsBitmap("ترمینال", terminal))
        arrp.add(textAsBitmap("پذیرنده", ConvertHelper.fullTrim(merchant)))
        arrp.add(textAsBitmap("نسخه", version))
        arrp.add(textAsBitmap("مشخصات شبکه"))
        arrp.add(textAsBitmap("نوع ارتباط", connection))
        arrp.add(textAsBitmap("سرور تراکنش", switch))
        arrp.add(textAsBitmap("سرور بروزسانی", tms))
        arrp.add(textAsBitmap("IMEI", imei))
        arrp.add(textAsBitmap("مدل", model))
        arrp.add(createDottedLineBitmap(10f, 2f))
        arrp.add(
            textAsBitmap(
                "سریال:" + Statics.terminalSerial,
                "نسخه:" + Statics.terminalVersion
            )
        )

        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(350)
        }

    }


    /**
     * Prints a terminal-change slip: shop row, centered title, merchant and terminal rows, date
     * and hour on one row, a centered success line, and then the separator and footer, followed by
     * feed(350).
     */
    fun printChangeTerminal(shop: String, phone: String, date: String, hour: String, terminal: String, merchant: String) {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = BitmapFactory.decodeStream(istream)
        val arrp = ArrayList<Bitmap>()

        arrp.add(bitmap)

        //================= print data =================
        arrp.add(textAsBitmap(shop, phone))
        arrp.add(textAsBitmap("تعویض ترمینال"))

        arrp.add(textAsBitmap("پذیرنده", ConvertHelper.fullTrim(merchant)))
        arrp.add(textAsBitmap("پایانه", terminal))
        arrp.add(textAsBitmap(date, hour))
        arrp.add(textAsBitmap("*** عملیات موفق ***"))
        arrp.add(createDottedLineBitmap(10f, 2f))
        arrp.add(
            textAsBitmap(
                "سریال:" + Statics.terminalSerial,
                "نسخه:" + Statics.terminalVersion
            )
        )

        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(350)
        }

    }

    /**
     * Same sheet as printSpecs without the two server rows, the dashed separator and the footer.
     */
    fun printSpecsMerchant(
        shop: String,
        phone: String,
        date: String,
        serial: String,
        terminal: String,
        merchant: String,
        version: String,
        connection: String,
        imei: String,
        model: String
    ) {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = BitmapFactory.decodeStream(istream)
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)

        //================= print data =================
        arrp.add(textAsBitmap(shop, phone))
        arrp.add(textAsBitmapBlack(date, 230))
        arrp.add(textAsBitmap("سریال", serial))
        arrp.add(textAsBitmap("ترمینال", terminal))
        arrp.add(textAsBitmap("پذیرنده", ConvertHelper.fullTrim(merchant)))
        arrp.add(textAsBitmap("نسخه", version))
        arrp.add(textAsBitmap("مشخصات شبکه"))
        arrp.add(textAsBitmap("نوع ارتباط", connection))
        arrp.add(textAsBitmap("IMEI", imei))
        arrp.add(textAsBitmap("مدل", model))


        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(350)
        }

    }

    /**
     * Prints a key-loading slip: logo, centered title, inverted date band, terminal, and the three
     * check values passed in as data, pin and mac, each on a labeled row.
     */
    fun printKeyInjection(date: String, terminal: String, data: String, pin: String, mac: String) {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = BitmapFactory.decodeStream(istream)
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)

        //================= print data =================
        arrp.add(textAsBitmap("کلید گذاری موفق"))
        arrp.add(textAsBitmapBlack(date, 230))
        arrp.add(textAsBitmap("ترمینال", terminal))
        arrp.add(textAsBitmap("DATA KCV", data))
        arrp.add(textAsBitmap("PIN KCV", pin))
        arrp.add(textAsBitmap("MAC KCV", mac))

        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(350)
        }

    }

    /**
     * Summary report: a centered title, the start and end dates on separate centered rows,
     * terminal and merchant, and then count and sum rows for payments, vouchers and bills as given
     * by the caller. It ends with the separator and footer, then feed(350).
     */
    fun printReport(
        dateStart: String,
        dateEnd: String,
        merchant: String,
        terminal: String,
        paymentQty: String,
        paymentSum: String,
        voucherQty: String,
        voucherSum: String,
        billQty: String,
        billSum: String
    ) {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = istream.use { BitmapFactory.decodeStream(it) }
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)

        arrp.add(textAsBitmap("گزارش تجمیعی"))
        arrp.add(textAsBitmap(dateStart))
        arrp.add(textAsBitmap(dateEnd))
        arrp.add(textAsBitmap("شماره پایانه", terminal))
        arrp.add(textAsBitmap("شماره پذیرنده", ConvertHelper.fullTrim(merchant)))

        arrp.add(textAsBitmap("تعداد خرید", paymentQty))
        arrp.add(textAsBitmap("جمع خرید", paymentSum))

        arrp.add(textAsBitmap("تعداد شارژ", voucherQty))
        arrp.add(textAsBitmap("جمع شارژ", voucherSum))

        arrp.add(textAsBitmap("تعداد قبض", billQty))
        arrp.add(textAsBitmap("جمع قبض", billSum))

        arrp.add(createDottedLineBitmap(10f, 2f))
        arrp.add(
            textAsBitmap(
                "سریال:" + Statics.terminalSerial,
                "نسخه:" + Statics.terminalVersion
            )
        )
        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(350)
        }
        for (i in arrp)
            i.recycle()

    }

    /**
     * Prints free text under the logo. Each input line is wrapped separately at 35 characters, so
     * line breaks between inputs are kept, and each wrapped piece is right-aligned with a 10 px
     * margin.
     */
    fun printMultiLine(lines: List<String>) {
        val istream: InputStream = context.getAssets().open("shaparak_small.jpg")
        val bitmap = istream.use { BitmapFactory.decodeStream(it) }
        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)
        for (i in lines) {
            for (j in str2Array(i, 35)) {
                arrp.add(textAsBitmapRight(j))
            }
        }
        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(350)
        }
        for (i in arrp)
            i.recycle()

    }

    //================= extra tools =================
    fun str2Array(input: String, chunkSize: Int): List<String> {
        // Greedy word wrap: words are split on runs of whitespace and added to the current line
        // until the next word would push the line past chunkSize. A single word longer than
        // chunkSize still goes on a line of its own, unbroken. Empty or blank input returns an
        // empty list.
        val text = input.trim()
        val words = text.split("\\s+".toRegex())
        val lines = ArrayList<String>()
        val line = StringBuilder()
        val limit = chunkSize

        for (word in words) {
            // The +1 counts the joining space. For example, with chunkSize 35 and a 30-character
            // line, a 6-letter word gives 30 + 6 + 1 = 37 > 35, so the line is flushed and the
            // word starts the next one.
            if (line.isNotEmpty() && line.length + word.length + 1 > limit) { // +1 for space
                lines.add(line.toString())
                line.clear()
            }
            if (line.isNotEmpty()) {
                line.append(' ')
            }
            line.append(word)
        }

        // The last partly filled line is added here, because the loop only flushes when a line
        // overflows.
        if (line.isNotEmpty()) {
            lines.add(line.toString())
        }

        return lines
    }


    /**
     * Returns the raw PrnStatus_Api code unchanged; this class does not interpret the value.
     */
    fun isPrinterAvailable(): Int {
        return PrinterApi.PrnStatus_Api()
    }

    /**
     * Prints one centered 22f line with no logo and then feeds 350; this is the shortest path
     * through combineBitmaps and print.
     */
    fun printTest(text: String) {
        val bitmap = textAsBitmapBigger(text)

        val arrp = ArrayList<Bitmap>()
        arrp.add(bitmap)


        val image = combineBitmaps(arrp)
        if (image != null) {
            print(image)
            feed(350)
        }
        for (i in arrp)
            i.recycle()

    }

    /**
     * Maps true and false to one of two fixed words, for use in printed labels.
     */
    fun bool2fa(b: Boolean): String {
        return if (b) "دارد" else "ندارد"
    }

}
