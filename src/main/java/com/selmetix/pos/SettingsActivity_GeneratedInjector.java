/*
 * Declares the injection call that ActivityC implements for SettingsActivity.
 */
package com.selmetix.pos;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
