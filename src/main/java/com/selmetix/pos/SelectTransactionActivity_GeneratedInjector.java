/*
 * Declares the injection call that ActivityC implements for SelectTransactionActivity.
 */
package com.selmetix.pos;

public interface SelectTransactionActivity_GeneratedInjector {
  void injectSelectTransactionActivity(SelectTransactionActivity selectTransactionActivity);
}
