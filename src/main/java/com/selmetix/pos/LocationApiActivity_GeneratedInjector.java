/*
 * Declares one hook that fills a LocationApiActivity's injected fields.
 */
package com.selmetix.pos;

public interface LocationApiActivity_GeneratedInjector {
  void injectLocationApiActivity(LocationApiActivity locationApiActivity);
}
