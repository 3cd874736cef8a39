/*
 * Declares one hook that fills a MerchantMenuActivity's injected fields.
 */
package com.selmetix.pos;

public interface MerchantMenuActivity_GeneratedInjector {
  void injectMerchantMenuActivity(MerchantMenuActivity merchantMenuActivity);
}
