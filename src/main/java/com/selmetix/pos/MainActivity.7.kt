package com.selmetix.pos

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivityMainBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.JalaliCalc
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.utils.Statics
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    private val ACTION_SWIPE = 0
    private var action = 0
    private var billType: String? = null
    private var billAmount: String? = null
    private val jalaliCalc = JalaliCalc()

    fun showMsg(
        title: String,
        result: String,
        img: Int,
        isCancelVisible: Boolean,
        showProgress: Boolean,
        isOkVisible: Boolean,
        titleColor: Int
    ) {
        // Dispatched to the main thread, so callers may be off it; the views change after this
        // returns, and nothing runs once the lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            LazyLog.d("dev timer", "strat from show msg")

            binding.llHome?.visibility = View.GONE
            binding.llMenu?.visibility = View.GONE
            binding.llMsg?.visibility = View.VISIBLE
            binding.imgMsg?.setImageResource(img)
            binding.tvTitle?.text = title
            binding.tvTitle.setTextColor(titleColor)
            binding.tvResult?.text = result
            val visibilityCancel = if (isCancelVisible) View.VISIBLE else View.GONE
            val visibilityOk = if (isOkVisible) View.VISIBLE else View.GONE
            val progressCircular = if (showProgress) View.VISIBLE else View.GONE
            binding.btnMsgOk?.visibility = visibilityOk
            // forceHideBack hides the OK button whatever isOkVisible says.
            if (forceHideBack ) {
                binding.btnMsgOk?.visibility = View.GONE
            }
            binding.btnMsgCancel?.visibility = visibilityCancel
            binding.progressCircular?.visibility = progressCircular
        }
    }

    fun showDigitalResult(
        amount: String,
        terminal: String,
        merchant: String,
        bank: String,
        card: String,
        tracking: String,
        rrn: String
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.llMsgResult?.visibility = View.VISIBLE
            if ("" != amount) {
                binding.tvMsgAmount?.text = amount
                binding.tvMsgAmount?.visibility = View.VISIBLE
            } else {
                binding.tvMsgAmount?.text = ""
                binding.tvMsgAmount?.visibility = View.GONE
            }
            binding.tvMsgBank.text = bank
            binding.tvMsgCard?.text = card
            binding.tvMsgTerminal?.text = "${"پایانه"}: $terminal"
            binding.tvMsgTracking?.text = "${"رهگیری"}: $tracking"
            // An empty rrn blanks this line but leaves its visibility unchanged, unlike the amount
            // line.
            binding.tvMsgRrn?.text =
                if ("" != rrn) "مرجع: " + rrn else ""
            // The merchant line always shows the configured merchant name
            binding.tvMsgMerchant?.text =
                "${"پذیرنده"}: ${ConvertHelper.fullTrim(Statics.merchant)}"
        }
    }

    fun showMenu() {
        action = ACTION_SWIPE
        timer.start()
        LazyLog.d("dev timer", "strat from show menu")
        // These views are touched directly, so showMenu must be called on the main thread.
        binding.btnMsgCancel.visibility = View.VISIBLE
        binding.llTimer.visibility = View.VISIBLE
        binding.llHome?.visibility = View.GONE
        binding.llMenu?.visibility = View.VISIBLE
        binding.llMsg?.visibility = View.GONE
    }


    private fun showMessage(type: Int, msg: String) {
        LazyLog.d("message", "$type: $msg")
    }

    fun getTime(time: String): Long {
        // "0315" parses as 15 March 1970 local time; lenient parsing rolls an out-of-range month
        // or day over instead of failing.
        val formatter = SimpleDateFormat("MMdd")
        val date: Date
        date = try {
            formatter.parse(time)
        } catch (e: ParseException) {
            // Unparseable input falls back to today's month and day.
            Date()
        }
        return date.time
    }

    fun gregorianToPersian(date: String): String {
        val inputDate = getTime(date)
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        val currentYear = calendar.get(Calendar.YEAR)
        calendar.setTimeInMillis(inputDate)
        // The input has no year, so the current year is used
        val gy = currentYear
        // Calendar.MONTH is zero-based.
        val gm = calendar.get(Calendar.MONTH) + 1
        val gd = calendar.get(Calendar.DATE)
        jalaliCalc.GregorianToPersian(gy, gm, gd)

        return jalaliCalc.date
    }

    // The last digit is the check digit, the one before it the bill type
    fun billIdCheck(bill: String): Boolean {
        val inverseList = bill.reversed().toString().toCharArray()
        var checksum = 0
        // Stays -1 for an empty bill, which no result can equal, so an empty bill fails.
        var controlDigit = -1
        var target = 2
        for ((index, s) in inverseList.withIndex()) {
            val number = s.toString().toInt()
            if (index == 0) {
                controlDigit = number
                continue
            } else if (index == 1) {
                // billType is set before the checksum is known, so it changes even when the check
                // fails, and keeps its old value for inputs shorter than two digits.
                billType = getBillType(number)
            }
            // Weights run 2 to 7 from the right, then start again at 2.
            if (target > 7) {
                target = 2
            }
            checksum += number * target
            target++
        }
        val remainder = checksum % 11
        // Remainders 0 and 1 both give check digit 0; otherwise it is 11 minus the remainder, e.g.
        // checksum 16 leaves 5, so the digit must be 6.
        val result = if ((remainder == 0) || (remainder == 1)) 0 else (11 - remainder)
        return result == controlDigit
    }

    // The second-to-last digit is the check digit; the last digit is skipped
    fun paymentIdCheck(paymentId: String): Boolean {
        val inverseList = paymentId.reversed().toString().toCharArray()
        var checksum = 0
        var controlDigit = -1
        var target = 2
        for ((index, s) in inverseList.withIndex()) {
            // Every character, including the skipped last one, must be a digit or toInt throws.
            val number = s.toString().toInt()
            if (index == 1) {
                controlDigit = number
                continue
            } else if (index > 1) {
                if (target > 7) {
                    target = 2
                }
                checksum += number * target
                target++
            }
        }
        val remainder = checksum % 11
        val result = if ((remainder == 0) || (remainder == 1)) 0 else (11 - remainder)
        // The leading digits hold the amount in thousands
        billAmount = (paymentId.toInt() / 100000 * 1000).toString()
        return result == controlDigit
    }

    fun billFinalCheck(billId: String, paymentId: String): Boolean {
        // paymentId goes through toInt, so its leading zeros are dropped before joining, e.g. "12"
        // + "00345" is checked as "12345".
        val billIdPay = billId + paymentId.toInt().toString()
        // The last digit of the joined string is the check digit; every digit before it is
        // weighted.
        val controlDigit = billIdPay.substring(billIdPay.length - 1)
        val control = Integer.parseInt(controlDigit)
        val realUse: String
        realUse = billIdPay.substring(0, billIdPay.length - 1)
        val inverseList = realUse.reversed().toString().toCharArray()
        var checksum = 0
        var target = 2
        for (s in inverseList) {
            val number = s.toString().toInt()
            if (target > 7) {
                target = 2
            }
            checksum += number * target
            target++
        }

        val remainder = checksum % 11
        val result = if ((remainder == 0) || (remainder == 1)) 0 else (11 - remainder)
        return result == control
    }
}
