// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the thermal
// printer. PrnLogo_Api and printPaperFeed_Api lay bitmaps and blank space on the page; PrnStart_Api
// prints it: the page, white paper with the bitmaps one under the other, is kept as a PNG file
// page-NNNN.png in printedFolder() (system property "terminal.printer.dir", else
// <app files dir>/printed). Driver side: setPaperOut(true) runs the paper out, and the printer
// then reports PAPER_OUT and prints nothing.
package com.melmerio.trans.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrinterApi {
    /** PrnStatus_Api's answer when the printer can print. */
    public static final int PRINTER_READY = 136;
    public static final int PAPER_OUT = 2;
    public static final int PRN_OK = 0;
    public static final int PRN_ERR_WRITE = -1;
    public static final String FOLDER_PROPERTY = "terminal.printer.dir";

    private static boolean paperOut;
    /** Bitmaps and blank heights (Integer) in print order. */
    private static final List<Object> page = new ArrayList<>();

    /** Driver: runs the paper out (true) or loads a new roll (false). */
    public static synchronized void setPaperOut(boolean out) {
        paperOut = out;
    }

    public static File printedFolder() {
        String folder = System.getProperty(FOLDER_PROPERTY);
        if (folder != null) return new File(folder);
        return new File(AppContext.Context != null ? AppContext.Context.getFilesDir() : new File("."), "printed");
    }

    public static synchronized int PrnStatus_Api() {
        return paperOut ? PAPER_OUT : PRINTER_READY;
    }

    public static synchronized int PrnLogo_Api(Bitmap bitmap) {
        page.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return PRN_OK;
    }

    public static synchronized int printPaperFeed_Api(int pixels) {
        page.add(pixels);
        return PRN_OK;
    }

    /** Prints the page; a page with no bitmap only feeds paper and leaves no file. */
    public static synchronized int PrnStart_Api() {
        List<Object> parts = new ArrayList<>(page);
        page.clear();
        if (paperOut) return PAPER_OUT;
        int width = 0;
        int height = 0;
        for (Object part : parts) {
            if (part instanceof Bitmap) {
                width = Math.max(width, ((Bitmap) part).getWidth());
                height += ((Bitmap) part).getHeight();
            } else height += (Integer) part;
        }
        if (width == 0) return PRN_OK;
        Bitmap paper = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        canvas.drawColor(Color.WHITE);
        int y = 0;
        for (Object part : parts) {
            if (part instanceof Bitmap) {
                canvas.drawBitmap((Bitmap) part, 0, y, null);
                y += ((Bitmap) part).getHeight();
            } else y += (Integer) part;
        }
        File folder = printedFolder();
        String[] printed = folder.list();
        File file = new File(folder, String.format("page-%04d.png", (printed == null ? 0 : printed.length) + 1));
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            paper.compress(Bitmap.CompressFormat.PNG, 100, out);
            return PRN_OK;
        } catch (IOException e) {
            return PRN_ERR_WRITE;
        }
    }
}
