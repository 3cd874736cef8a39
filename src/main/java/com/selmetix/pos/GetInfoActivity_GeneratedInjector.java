/*
 * Declares one hook that fills a GetInfoActivity's injected fields.
 */
package com.selmetix.pos;

public interface GetInfoActivity_GeneratedInjector {
  void injectGetInfoActivity(GetInfoActivity getInfoActivity);
}
