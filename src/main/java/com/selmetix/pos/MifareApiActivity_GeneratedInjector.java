/*
 * Declares one hook that fills a MifareApiActivity's injected fields.
 */
package com.selmetix.pos;

public interface MifareApiActivity_GeneratedInjector {
  void injectMifareApiActivity(MifareApiActivity mifareApiActivity);
}
