/*
 * Prints the specs only when isPrinterAvailable reports a printer, and otherwise does nothing.
 */
package com.selmetix.pos

internal fun SettingsActivity.printSpecsIfPrinterAvailable() {
        if (isPrinterAvailable()) {
            printSpecs()
        }
    }
