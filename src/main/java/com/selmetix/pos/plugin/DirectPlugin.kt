/*
 * Holds the state of one transaction with the companion package and renders its receipt as a
 * bitmap. isPackageInstalled and register check for that package and then launch its registration
 * screen. setDiscount records the original amount, the paid amount and their difference, and the
 * caller fills dateTime, rrn, bankName and maskedCard. print reads all of these fields, so they
 * must be set before it is called. It stacks 380-pixel-wide rows into one image, and reset clears
 * part of the state between transactions.
 */
package com.selmetix.pos.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.selmetix.pos.R
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.utils.Statics
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object DirectPlugin {
    val packageName = "com.selmetix.customerclub"
    var id = ""
    var enabled = false
    var successful = false
    var needMobile = false
    var dateTime = ""
    var rrn = ""
    var bankName = ""
    var maskedCard = ""
    var status = 0
    var ogAmount = "0"
    var discount = "0"
    var payAmount = "0"

    fun getUsername(terminal: String): String {
        // Example: terminal "1234" gives "02" + "0000001234" = "020000001234". Terminals of 10 or
        // more characters are appended unchanged.
        return "02" + zeroPadLeft(terminal, 10)
    }

    fun isPackageInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only path to false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun register(terminal: String, activity: ComponentActivity, callback: (out: Boolean) -> Unit) {
        // registerForActivityResult must run before the activity reaches STARTED, so this must be
        // called early in the activity's lifecycle. Each call registers a new launcher.
        val launcher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing data intent yields null and a missing extra yields -1. Both of these
                // report false, and so does any value other than 1.
                val isActiveCode = result.data?.getIntExtra("result", -1)
                if (isActiveCode == 1) {
                    callback(true)
                } else {
                    callback(false)
                }
            } else {
                callback(false)
            }
        }
        val intent = Intent("com.selmetix.direct.ACTION_REGISTER")
        intent.putExtra("username", getUsername(terminal))
        launcher.launch(intent)
    }

    fun getHash(cardNumber: String): String {
        return sha256(cardNumber)
    }

    fun setDiscount(ogAmount: String, newAmount: String) {
        LazyLog.d("jordan direct", "ogAmount:$ogAmount   newAmount:$newAmount")
        // Example: ("100000", "80000") gives discount "20000". ogAmount and payAmount are assigned
        // before parsing, so they keep non-numeric input even when discount falls back to "0". If
        // newAmount is larger than ogAmount, the discount is negative.
        discount = try {
            this.ogAmount = ogAmount
            payAmount = newAmount
            (ogAmount.toLong() - newAmount.toLong()).toString()
        } catch (_: Exception) {
            "0"
        }
    }

    // Hex digest computed with SHA-1
    private fun sha256(input: String): String {
        val bytes = MessageDigest.getInstance("SHA-1").digest(input.toByteArray())
        // Each digest byte becomes two lowercase hex digits, so the 20-byte digest yields 40
        // characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun zeroPadLeft(input: String, length: Int): String {
        val padLength = length - input.length
        return if (padLength > 0) {
            "0".repeat(padLength) + input
        } else {
            input
        }
    }

    fun print(context: Context): Bitmap? {
        // With no discount, the receipt is only the blank feed strip.
        if (discount == "0") return fakeFeed()
        val bitmaps = arrayListOf<Bitmap>()
        if (payAmount != "0")
            bitmaps.add(createDottedLineBitmap(10f, 2f))
        bitmaps.add(textAsBitmap(context, "رسید باشگاه مشتریان", 24f))
        bitmaps.add(textAsBitmap(context, Statics.shopName, Statics.shopPhone))
        bitmaps.add(createDottedLineBitmap(10f, 2f))
        LazyLog.d("jordan direct", "dateTime:$dateTime")
        // The detail rows appear only when payAmount is "0". dateTime needs at least 12
        // characters: the first 8 are passed to the date converter and the rest are split as
        // HHmmss. Example: a tail of "153045" prints "15:30:45".
        if (payAmount == "0") {
            val dateTimeFormat = dateTime.substring(8)
            val hh = dateTimeFormat.substring(0, 2)
            val mm = dateTimeFormat.substring(2, 4)
            val ss = dateTimeFormat.substring(4)
            bitmaps.add(
                    textAsBitmap(
                            context,
                            "تاریخ",
                            ConvertHelper.gregorianToPersianFull(dateTime.substring(0, 8)) + " - $hh:$mm:$ss"
                    )
            )
            bitmaps.add(
                    textAsBitmap(
                            context,
                            "پذیرنده:${Statics.merchant}",
                            "پایانه:${Statics.terminal}"
                    )
            )
            bitmaps.add(
                    textAsBitmap(
                            context,
                            bankName,
                            maskedCard.replace("F", "*")
                    )
            )
            bitmaps.add(textAsBitmap(context, "کد پیگیری", rrn))
        }

        // print has no catch, so a non-numeric ogAmount, discount or payAmount throws
        // NumberFormatException here.
        bitmaps.add(
                textAsBitmap(
                        context, "مبلغ خرید",
                        "${ConvertHelper.priceFormat(ogAmount.toLong())} ریال", 20f
                )
        )
        bitmaps.add(
                textAsBitmap(
                        context, "مبلغ تخفیف",
                        "${ConvertHelper.priceFormat(discount.toLong())} ریال", 20f
                )
        )
        bitmaps.add(
                textAsBitmap(
                        context, "مبلغ پرداخت",
                        "${ConvertHelper.priceFormat(payAmount.toLong())} ریال", 20f
                )
        )
        bitmaps.add(createDottedLineBitmap(10f, 2f))
        bitmaps.add(textAsBitmap(context, "باشگاه مشتریان نمونه", "www.club.example"))

        // A blank strip at the end leaves feed space after the last printed row.
        bitmaps.add(fakeFeed())
        return combineBitmaps(bitmaps)
    }

    // Function to create a Bitmap with two texts, one right-aligned and one left-aligned
    fun textAsBitmap(
            context: Context,
            text: String,
            text2: String,
            textSize: Float = 20f,
            height: Int = 30
    ): Bitmap {
        val typeface = ResourcesCompat.getFont(context, R.font.extra_bold)
        val textPaint1 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            this.textSize = textSize
            color = Color.BLACK
            textAlign = Paint.Align.RIGHT
        }

        val textPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            this.textSize = textSize
            color = Color.BLACK
            textAlign = Paint.Align.LEFT
        }

        val baseline = -textPaint1.ascent()  // ascent() is negative
        val bitmap = Bitmap.createBitmap(380, height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        // Both texts share one row. The first is right-aligned to the right edge and the second is
        // left-aligned to x=0. A baseline of -ascent puts the tops of the glyphs near y=0.
        canvas.drawText(text, bitmap.width.toFloat(), baseline, textPaint1)
        canvas.drawText(text2, 0f, baseline, textPaint2)
        return bitmap
    }

    // Function to create a Bitmap with Persian text
    private fun textAsBitmap(
            context: Context,
            text: String, fontSize: Float = 20f
    ): Bitmap {
        val typeface = ResourcesCompat.getFont(context, R.font.extra_bold)
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            textSize = fontSize
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
        }

        val baseline = -textPaint.ascent()  // ascent() is negative
        // The height is fixed at 30 pixels whatever the font size.
        val bitmap = Bitmap.createBitmap(380, 30, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        canvas.drawText(text, bitmap.width / 2f, baseline, textPaint)
        return bitmap
    }

    // Function to combine multiple Bitmaps into one
    private fun combineBitmaps(bitmaps: ArrayList<Bitmap>): Bitmap? {
        // An empty list yields null. Any failure while drawing is caught and also yields null.
        if (bitmaps.size == 0) return null
        return try {
            var width = 0
            var height = 0
            // Calculate total height and max width of all bitmaps
            for (bitmap in bitmaps) {
                if (bitmap.width > width) {
                    width = bitmap.width
                }
                height += bitmap.height
            }
            // Create a new bitmap to hold all images
            val combinedBitmap = Bitmap.createBitmap(width, height, bitmaps[0].config)
            val canvas = android.graphics.Canvas(combinedBitmap)
            var currentHeight = 0
            for (bitmap in bitmaps) {
                // Center the bitmap horizontally
                val xPosition = (width - bitmap.width) / 2
                canvas.drawBitmap(bitmap, xPosition.toFloat(), currentHeight.toFloat(), null)
                currentHeight += bitmap.height
            }
            combinedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun createDottedLineBitmap(dotSpacing: Float, dotSize: Float): Bitmap {
        val paint = Paint().apply {
            strokeWidth = dotSize
            color = Color.BLACK
            style = Paint.Style.STROKE
            // The dash interval is on for dotSpacing and then off for dotSpacing; with (10, 2)
            // that gives 10-pixel dashes with 10-pixel gaps, drawn 2 pixels thick.
            pathEffect = DashPathEffect(floatArrayOf(dotSpacing, dotSpacing), 0f)
        }

        val width = 380
        val height = 20
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)

        val path = Path().apply {
            // The line runs across the full width at the vertical middle, y = 10.
            moveTo(0f, height / 2f)
            lineTo(width.toFloat(), height / 2f)
        }

        canvas.drawPath(path, paint)
        return bitmap
    }

    fun fakeFeed(): Bitmap {
        // The bitmap is fully transparent and serves only as vertical spacing of 100 pixels.
        return Bitmap.createBitmap(380, 100, Bitmap.Config.ARGB_8888)
    }

    private fun priceFormat(number: Long): String {
        val formatter = DecimalFormat("#,###")
        val symbols: DecimalFormatSymbols = formatter.decimalFormatSymbols
        symbols.groupingSeparator = ','
        formatter.decimalFormatSymbols = symbols
        return formatter.format(number)
    }

    fun reset() {
        // ogAmount, payAmount, bankName, maskedCard, enabled and successful are not cleared.
        // Because discount becomes "0", a print before the next setDiscount returns only the feed
        // strip.
        id = ""
        needMobile = false
        dateTime = ""
        rrn = ""
        status = 0
        discount = "0"
    }
}
