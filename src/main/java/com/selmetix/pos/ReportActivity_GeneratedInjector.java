/*
 * Declares the injection call that ActivityC implements for ReportActivity.
 */
package com.selmetix.pos;

public interface ReportActivity_GeneratedInjector {
  void injectReportActivity(ReportActivity reportActivity);
}
