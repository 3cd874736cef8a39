/*
 * Declares the injection call that ActivityC implements for ShiftTransactionActivity.
 */
package com.selmetix.pos;

public interface ShiftTransactionActivity_GeneratedInjector {
  void injectShiftTransactionActivity(ShiftTransactionActivity shiftTransactionActivity);
}
