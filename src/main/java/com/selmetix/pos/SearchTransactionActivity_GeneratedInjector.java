/*
 * Declares the injection call that ActivityC implements for SearchTransactionActivity.
 */
package com.selmetix.pos;

public interface SearchTransactionActivity_GeneratedInjector {
  void injectSearchTransactionActivity(SearchTransactionActivity searchTransactionActivity);
}
