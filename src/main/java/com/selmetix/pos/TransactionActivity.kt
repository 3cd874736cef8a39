/*
 * Shows the stored transactions whose timestamps fall between a chosen start and end, with the
 * total of successful payments, and lets the user open one to see its details and reprint it, or
 * print the whole list as a report. Two Persian date pickers, each followed by a time picker, set
 * the shared startOfDay and endOfDay bounds and call filter, which queries TransactionDao off the
 * main thread and hands the result to the adapter. Most user actions call resetCount to restart
 * the one-minute inactivity timer. Bulk printing stops that timer and starts it again when the
 * print job ends or is aborted.
 */
package com.selmetix.pos

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.pos.adapter.TransactionAdapter
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityTransactionsBinding
import com.selmetix.pos.helper.JalaliCalc
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.utils.Statics
import com.selmetix.pos.view.DialogPrintReport
import com.selmetix.pos.view.DialogTransaction
import dagger.hilt.android.AndroidEntryPoint
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import java.text.DecimalFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@AndroidEntryPoint(AppCompatActivity::class)
class TransactionActivity  : Hilt_TransactionActivity(){
    lateinit var binding: ActivityTransactionsBinding
    lateinit var transactionAdapter: TransactionAdapter
    /**
     * Started in onCreate. resetCount restarts it, printAllTransactions pauses it, and onDestroy
     * cancels it so onFinish cannot call finish after the screen is gone.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Epoch-millisecond bounds passed to getTransactionsByDate. The pickers write them and filter
     * reads them. onCreate sets them to today from 00:00:00.000 to 23:59:59.999.
     */
    var startOfDay = 0L
    var endOfDay = 0L
    @Inject
    lateinit var printerHelper : PrinterHelper
    @Inject
    lateinit var transactionDao : TransactionDao
    lateinit var dialogPrintReport: DialogPrintReport
    /**
     * One shared converter. Each caller runs GregorianToPersian first and then reads getDate, so
     * the result depends on that order.
     */
    private val jalaliCalc = JalaliCalc()
    private lateinit var dialogTransaction: DialogTransaction
    private lateinit var rv:RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        dialogTransaction =  DialogTransaction(this)
        // Close the screen after a minute without interaction
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                finish()
            }
        }.start()

        val extras = intent.extras
        extras?.let {
            // In daily-report mode both range buttons are hidden, so the range stays fixed at
            // today as set just below.
            if (it.getBoolean("isDailyReport"))
            {
                binding.btnTransactionStart.visibility = View.GONE
                binding.btnTransactionEnd.visibility = View.GONE
                binding.tvTransactionActionDaily.visibility = View.VISIBLE
            }
        }
        startOfDay = getStartOfDay(System.currentTimeMillis(),0,0)
        endOfDay = getEndOfDay(System.currentTimeMillis(),23,59)
        // Picks the start date. Its listener needs the picked timestamp, which is why the time
        // step is nested inside it.
        val picker = PersianDatePickerDialog(this)
            .setPositiveButtonString("باشه")
            .setNegativeButton("بیخیال")
            .setTodayButton("امروز")
            .setTodayButtonVisible(true)
            .setMinYear(1401)
            .setInitDate(startOfDay)
            .setActionTextColor(Color.GRAY)
            .setTitleType(2)
            .setShowInBottomSheet(true)
            .setListener(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                    LazyLog.d("DATE_PICKER", "onDateSelected: " + persianPickerDate.timestamp)
                    LazyLog.d("DATE_PICKER", "start: " + (startOfDay).toLong())
                        // The label changes as soon as a date is picked. startOfDay changes only
                        // once a time is confirmed in the dialog below, so backing out of the time
                        // dialog leaves the old bound.
                        binding.btnTransactionStart.text =
                            " شروع: " + persianPickerDate.persianYear + "/" + persianPickerDate.persianMonth + "/" + persianPickerDate.persianDay
                        // Opens at 0:00 in 24-hour mode. The chosen hour and minute replace the
                        // time on the picked day, and the list is then filtered again.
                        val x =  TimePickerDialog(
                            this@TransactionActivity, { _, hour, minute ->
                                startOfDay = getStartOfDay(persianPickerDate.timestamp, hour, minute)
                                filter()
                            }, 0, 0, true
                        )
                        x.setButton(DialogInterface.BUTTON_POSITIVE, "تایید",x)
                        x.setButton(DialogInterface.BUTTON_NEGATIVE, "انصراف",x)
                        x.show()
                }

                override fun onDismissed() {
                }
            })
        // Same flow as the start picker, but it writes endOfDay through getEndOfDay, so the picked
        // minute is included up to :59.999.
        val picker2 = PersianDatePickerDialog(this)
            .setPositiveButtonString("باشه")
            .setNegativeButton("بیخیال")
            .setTodayButton("امروز")
            .setTodayButtonVisible(true)
            .setMinYear(1401)
            .setInitDate(endOfDay)
            .setActionTextColor(Color.GRAY)
            .setTitleType(2)
            .setShowInBottomSheet(true)
            .setListener(object : PersianPickerListener {
                override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                    LazyLog.d("DATE_PICKER", "onDateSelected: " + persianPickerDate.timestamp)
                    LazyLog.d("DATE_PICKER", "start: " + (endOfDay).toLong())
                        binding.btnTransactionEnd.text = " پایان: " + persianPickerDate.persianYear + "/" + persianPickerDate.persianMonth + "/" + persianPickerDate.persianDay

                    // The end picker's time dialog also opens at 0:00, so confirming without a
                    // change ends the range at 00:00:59.999 on the picked day.
                    val x =  TimePickerDialog(
                        this@TransactionActivity, { _, hour, minute ->
                                endOfDay = getEndOfDay(persianPickerDate.timestamp, hour, minute)
                                filter()
                            }, 0, 0, true
                        )
                        x.setButton(DialogInterface.BUTTON_POSITIVE, "تایید",x)
                    x.setButton(DialogInterface.BUTTON_NEGATIVE, "انصراف",x)
                    x.show()
                }

                override fun onDismissed() {
                }
            })
        // The starting labels show today's Persian date for both buttons, matching the default
        // bounds.
        binding.btnTransactionStart.text =
            "شروع: " + gregorianToPersian(System.currentTimeMillis())
        binding.btnTransactionEnd.text =
            "پایان: " + gregorianToPersian(System.currentTimeMillis())
        binding.btnTransactionStart.setOnClickListener {
            picker.show()
        }
        binding.btnTransactionEnd.setOnClickListener {
            picker2.show()
        }
        rv = binding.rvTransactions
        // Tapping a row opens the details dialog for that transaction.
        transactionAdapter = TransactionAdapter().also {
            rv.adapter = it
            it.setOnItemClickListener {
                showDetails(it)
            }
        }
        // First load of today's transactions. It also decides whether the print button is shown.
        filter()
        dialogPrintReport = DialogPrintReport(this)
        binding.btnTransactionPrint.setOnClickListener {
            val size = transactionAdapter.itemCount
            // The dialog receives the current row count and only starts printAllTransactions
            // through its callback.
            dialogPrintReport.show(size) {
                printAllTransactions()
            }
        }
    }

    /**
     * Keeps the calendar day of date in the device time zone and replaces only the time. Seconds
     * and milliseconds become 0. For example, 14:25:10.500 with 8 and 30
     * gives 08:30:00.000 on the same day.
     */
    fun getStartOfDay(date: Long,hour:Int,minute:Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            hour, minute, 0
        )
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Seconds are set to 59 and milliseconds to 999 so the chosen end minute is included in full,
     * e.g. 23:59 becomes 23:59:59.999.
     */
    fun getEndOfDay(date: Long,hour:Int,minute:Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            hour, minute, 59
        )
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }
    /**
     * Calendar months are zero-based, so one is added before the conversion. The result is just
     * the date text from jalaliCalc.
     */
    fun gregorianToPersian(timeInMilis: Long): String {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(timeInMilis)
        var year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        jalaliCalc.GregorianToPersian(year, month, day)
        val date : String = jalaliCalc.getDate()
        return "$date"
    }
    /**
     * Time parts are not zero-padded: 09:05:03 comes out as "9:5:3" after the date.
     */
    fun gregorianToPersianWithTime(timeInMilis: Long): String {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(timeInMilis)
        var year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        val hour = cal[Calendar.HOUR_OF_DAY]
        val min = cal[Calendar.MINUTE]
        val sec = cal[Calendar.SECOND]
        jalaliCalc.GregorianToPersian(year, month, day)
        val date : String = jalaliCalc.getDate()
        return "$date - $hour:$min:$sec"
    }

    /**
     * The grouping separator is forced to a comma whatever the locale, so 1234567 becomes
     * "1,234,567". Formatting has no decimals.
     */
    fun priceFromat(price: Long) : String{
        val df = DecimalFormat("#,###")
        val formatSymbols = df.decimalFormatSymbols
        formatSymbols.groupingSeparator = ','
        df.decimalFormatSymbols = formatSymbols
        return df.format(price)
    }
    /**
     * Restarts the inactivity timer, runs the DAO query on the IO dispatcher, then switches to
     * Main for all view and adapter changes.
     */
    fun filter(){
        resetCount()
        lifecycleScope.launch(Dispatchers.IO) {
            val list = transactionDao.getTransactionsByDate(startOfDay,endOfDay)
            withContext(Dispatchers.Main){
                transactionAdapter.differ.submitList(list)
                // The total counts only successful payments, through sum, and not every row shown.
                binding.tvTransactionTotal.text = "جمع خرید موفق: ${priceFromat(sum(list))} ریال"
                // An empty result hides the print button, so a report is never offered with no
                // rows.
                if (list.isEmpty()){
                    binding.btnTransactionPrint.visibility = View.GONE
                }else{
                    binding.btnTransactionPrint.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The dialog gets formatted copies of the fields. Its callback reprints this single receipt
     * through printerHelper.print with printAgain set.
     */
    private fun showDetails(data: Transaction) {
        resetCount()
        val date = gregorianToPersianWithTime(data.dateInsert)
        val amount = priceFromat(data.amount.toLong()) + " ریال"
        // extra and error are joined with no separator between them.
        val details = data.extra + data.error
        dialogTransaction.show(data.isSuccess,date,amount,data.cardNumber,data.reference,data.tracking,details){
            val type = printType(data.type)
            val isSuccess = data.isSuccess
            val date = data.date
            val time = data.time
            val message = Statics.merchant
            val tid = data.terminal
            val referenceId = data.reference
            val maskedPan = data.cardNumber
            val issuerName = data.bank
            val rrn = data.tracking
            val amount = priceFromat(data.amount.toLong())
            val responseDescription = data.error
            // The stored extra text is sent to the printer one line per list entry. An empty extra
            // still gives one empty entry.
            val extra = ArrayList(data.extra.split("\n"))
            // Nothing is printed unless the printer check passes. A failed check only shows a
            // toast.
            if (isPrinterAvailable()) {
                printerHelper.print(
                    type,
                    isSuccess,
                    date,
                    time,
                    message,
                    tid,
                    referenceId,
                    maskedPan,
                    issuerName,
                    rrn,
                    amount,
                    responseDescription,
                    extra,
                    printAgain = true
                )
            }
        }
    }

    /**
     * Adds only rows that are TYPE_PAYMENT and successful. For example, a successful 1000 payment,
     * a failed 500 payment and a successful 200 bill give 1000.
     */
    fun sum(data : List<Transaction>) : Long{
        var total = 0L;
        for (i in data){
            if (i.type == Transaction.TYPE_PAYMENT && i.isSuccess){
                total += i.amount.toLong()
            }
        }
        return total
    }

    /**
     * Maps a transaction type to the printer's layout constant. Any other type yields -1, which is
     * still passed on to the printer.
     */
    private fun printType(transactionType :Int) : Int{
        return if (transactionType == Transaction.TYPE_PAYMENT){
            printerHelper.PRINT_TYPE_PAYMENT_CUSTOMER
        }else if(transactionType == Transaction.TYPE_BILL){
            printerHelper.PRINT_TYPE_BILL
        }else if(transactionType == Transaction.TYPE_VOUCHER){
            printerHelper.PRINT_TYPE_CHARGE
        }else if(transactionType == Transaction.TYPE_TOPUP){
            printerHelper.PRINT_TYPE_TOPUP
        }else
            -1
    }

    /**
     * Only status 136 counts as available. Status 2 and every other value show different toasts
     * and return false. The toasts go through runOnUiThread because printAllTransactions calls
     * this from the IO dispatcher.
     */
    private fun isPrinterAvailable() : Boolean {
        when(printerHelper.isPrinterAvailable()){
            2 -> {
                runOnUiThread{
                    Toast.makeText(this@TransactionActivity, "خطا: پرینتر کاغذ ندارد", Toast.LENGTH_LONG).show()
                }
                return false
            }
            136 -> return true
            else ->{
                runOnUiThread{
                    Toast.makeText(this@TransactionActivity, "خطای پرینتر", Toast.LENGTH_LONG).show()
                }
                return false
            }
        }
    }

    /**
     * Cancels and restarts the timer, so the full minute counts again from now.
     */
    private fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Prints a header, then each row of the adapter's current list, updating the progress dialog
     * before each row, and finally dismisses the dialog, restarts the timer and feeds paper.
     */
    fun printAllTransactions(){
        // Paused so the screen cannot close in the middle of a long print. Both the normal end and
        // the abort path start it again.
        countDownTimer.cancel()
        val job = lifecycleScope.launch(Dispatchers.IO) {
            printerHelper.printHeader()
            // Iterates the list the adapter held when the loop began. The progress count uses
            // index+1 against itemCount, so three rows show 1, 2 and 3 of 3.
            for ((index,i) in transactionAdapter.differ.currentList.withIndex()){
                // A suspension point where cancellation from the abort handler takes effect
                // between rows.
                yield()
                withContext(Dispatchers.Main){
                    dialogPrintReport.setCount(transactionAdapter.itemCount,index+1)
                }
                val type = printType(i.type)
                val isSuccess = i.isSuccess
                val date = i.date
                val time = i.time
                val message = Statics.merchant
                val tid = i.terminal
                val referenceId = i.reference
                val maskedPan = i.cardNumber
                val issuerName = i.bank
                val rrn = i.tracking
                val amount = priceFromat(i.amount.toLong())
                val responseDescription = i.error
                val extra = ArrayList(i.extra.split("\n"))
                // The printer is checked again before each row, so a failure skips only that row
                // and the loop moves on.
                if (isPrinterAvailable()) {
                    printerHelper.printTransaction(
                        type,
                        isSuccess,
                        date,
                        time,
                        message,
                        tid,
                        referenceId,
                        maskedPan,
                        issuerName,
                        rrn,
                        amount,
                        responseDescription,
                        extra,
                        printAgain = true
                    )
                }
            }
            // Dismissal, timer restart and the final feed run on the main thread after the last
            // row.
            withContext(Dispatchers.Main){
                dialogPrintReport.dismiss()
                countDownTimer.start()
                printerHelper.feed(300)
            }
        }
        // Registered after the job starts. It cancels the job, waits for it to stop, then
        // dismisses the dialog and restarts the timer, so the dialog closes only after printing
        // has halted.
        dialogPrintReport.setOnAbort(){
            lifecycleScope.launch {
                job.cancel()
            job.join()
            dialogPrintReport.dismiss()
            countDownTimer.start()
            }
        }
    }

}
