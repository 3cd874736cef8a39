/*
 * Declares one hook that fills a PosApp instance's injected fields.
 */
package com.selmetix.pos;

public interface PosApp_GeneratedInjector {
  void injectPosApp(PosApp posApp);
}
