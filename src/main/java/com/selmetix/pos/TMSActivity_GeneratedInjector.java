/*
 * Declares the injection call that ActivityC implements for TMSActivity.
 */
package com.selmetix.pos;

public interface TMSActivity_GeneratedInjector {
  void injectTMSActivity(TMSActivity tMSActivity);
}
