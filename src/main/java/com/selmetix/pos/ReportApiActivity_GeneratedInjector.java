/*
 * Declares the injection call that ActivityC implements for ReportApiActivity.
 */
package com.selmetix.pos;

public interface ReportApiActivity_GeneratedInjector {
  void injectReportApiActivity(ReportApiActivity reportApiActivity);
}
