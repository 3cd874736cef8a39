/*
 * Catches uncaught exceptions on threads it is installed for and saves the stack trace to a
 * timestamped text file under the external storage directory. It then passes the exception on to
 * the handler that was the default when this object was built. The constructor must run before
 * this object replaces the default; otherwise it would chain to itself.
 */
package com.selmetix.pos.helper;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultUEH;
    private String localPath;

    public CustomizedExceptionHandler(String localPath) {
        this.localPath = localPath;
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();

        // A null localPath skips the file; otherwise the report goes to the fixed Crash_Reports
        // folder.
        if (localPath != null) {
            writeToFile(stacktrace);
        }
        // Forwarded in every case, even after a failed file write, so normal crash handling still
        // runs.
        defaultUEH.uncaughtException(t, e);

    }


    private void writeToFile(String currentStacktrace) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "Crash_Reports");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Create file name based on current time
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = formatter.format(new Date()) + "_STACKTRACE.txt";
            File reportFile = new File(file, filename);

            FileWriter overWritefw = new FileWriter(reportFile);
            overWritefw.append(currentStacktrace);
            overWritefw.flush();
            overWritefw.close();

        } catch (Exception e) {
            Log.e("ExceptionHandler", e.getMessage());
        }
    }

}
