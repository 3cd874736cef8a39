/*
 * Declares one hook that fills a KeyInjectionActivity's injected fields.
 */
package com.selmetix.pos;

public interface KeyInjectionActivity_GeneratedInjector {
  void injectKeyInjectionActivity(KeyInjectionActivity keyInjectionActivity);
}
