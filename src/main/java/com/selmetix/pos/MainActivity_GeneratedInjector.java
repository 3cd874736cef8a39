/*
 * Declares one hook that fills a MainActivity's injected fields.
 */
package com.selmetix.pos;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
