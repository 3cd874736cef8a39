package com.selmetix.pos

internal fun SettingsActivity.onCreate13Job() {
        // Prints only when a printer is available; otherwise nothing happens.
        if (isPrinterAvailable()) {
            printSpecs()
        }
    }
