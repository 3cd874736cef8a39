/*
 * Declares the injection call that ActivityC implements for PrintApiActivity.
 */
package com.selmetix.pos;

public interface PrintApiActivity_GeneratedInjector {
  void injectPrintApiActivity(PrintApiActivity printApiActivity);
}
