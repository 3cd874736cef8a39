/*
 * Builds IsoParser instances for Dagger from six injected providers: an Activity, four Strings and
 * a DataStoreManager. get() calls each provider's get() on every invocation and hands the values
 * positionally to the IsoParser constructor via newInstance, while create only wraps the
 * providers.
 */
package com.selmetix.pos.iso;

import android.app.Activity;

import com.selmetix.pos.data.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsoParser_Factory implements Factory<IsoParser> {
  private final Provider<Activity> activityProvider;

  private final Provider<String> terminalIdProvider;

  private final Provider<String> merchantIdProvider;

  private final Provider<String> terminalSerialProvider;

  private final Provider<String> terminalVersionProvider;

  private final Provider<DataStoreManager> dataSoreProvider;

  /**
   * Four providers share the type Provider<String>, so only argument position tells terminal id,
   * merchant id, serial and version apart; swapping them still compiles.
   */
  public IsoParser_Factory(Provider<Activity> activityProvider,
      Provider<String> terminalIdProvider, Provider<String> merchantIdProvider,
      Provider<String> terminalSerialProvider, Provider<String> terminalVersionProvider,
      Provider<DataStoreManager> dataSoreProvider) {
    this.activityProvider = activityProvider;
    this.terminalIdProvider = terminalIdProvider;
    this.merchantIdProvider = merchantIdProvider;
    this.terminalSerialProvider = terminalSerialProvider;
    this.terminalVersionProvider = terminalVersionProvider;
    this.dataSoreProvider = dataSoreProvider;
  }

  @Override
  public IsoParser get() {
    // Calls each provider again on every call, so what IsoParser receives depends on how each
    // provider is scoped.
    return newInstance(activityProvider.get(), terminalIdProvider.get(), merchantIdProvider.get(), terminalSerialProvider.get(), terminalVersionProvider.get(), dataSoreProvider.get());
  }

  public static IsoParser_Factory create(Provider<Activity> activityProvider,
      Provider<String> terminalIdProvider, Provider<String> merchantIdProvider,
      Provider<String> terminalSerialProvider, Provider<String> terminalVersionProvider,
      Provider<DataStoreManager> dataSoreProvider) {
    return new IsoParser_Factory(activityProvider, terminalIdProvider, merchantIdProvider, terminalSerialProvider, terminalVersionProvider, dataSoreProvider);
  }

  /**
   * Builds an IsoParser straight from values, with the same positional order as the constructor.
   */
  public static IsoParser newInstance(Activity activity, String terminalId, String merchantId,
      String terminalSerial, String terminalVersion, DataStoreManager dataSore) {
    return new IsoParser(activity, terminalId, merchantId, terminalSerial, terminalVersion, dataSore);
  }
}
