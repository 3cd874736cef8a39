/*
 * Declares the injection call that ActivityC implements for TerminalSettingActivity.
 */
package com.selmetix.pos;

public interface TerminalSettingActivity_GeneratedInjector {
  void injectTerminalSettingActivity(TerminalSettingActivity terminalSettingActivity);
}
