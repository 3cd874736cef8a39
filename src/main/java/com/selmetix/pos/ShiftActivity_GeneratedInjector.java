/*
 * Declares the injection call that ActivityC implements for ShiftActivity.
 */
package com.selmetix.pos;

public interface ShiftActivity_GeneratedInjector {
  void injectShiftActivity(ShiftActivity shiftActivity);
}
