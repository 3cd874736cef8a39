/*
 * Fills a KeyInjectionActivity's dataSore, posLib and printerHelper fields through Dagger's
 * MembersInjector contract. Each dependency arrives as a Provider kept from construction.
 * injectMembers pulls one value from each Provider and passes it to a static setter that assigns
 * the activity's field directly, so those fields must be visible within this package.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.DataStoreManager;
import com.selmetix.pos.helper.PrinterHelper;
import com.selmetix.pos.posHelper.PosLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyInjectionActivity_MembersInjector implements MembersInjector<KeyInjectionActivity> {
  private final Provider<DataStoreManager> dataSoreProvider;

  private final Provider<PosLib> posLibProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  public KeyInjectionActivity_MembersInjector(Provider<DataStoreManager> dataSoreProvider,
      Provider<PosLib> posLibProvider, Provider<PrinterHelper> printerHelperProvider) {
    this.dataSoreProvider = dataSoreProvider;
    this.posLibProvider = posLibProvider;
    this.printerHelperProvider = printerHelperProvider;
  }

  public static MembersInjector<KeyInjectionActivity> create(
      Provider<DataStoreManager> dataSoreProvider, Provider<PosLib> posLibProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    return new KeyInjectionActivity_MembersInjector(dataSoreProvider, posLibProvider, printerHelperProvider);
  }

  @Override
  public void injectMembers(KeyInjectionActivity instance) {
    injectDataSore(instance, dataSoreProvider.get());
    injectPosLib(instance, posLibProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
  }

  public static void injectDataSore(KeyInjectionActivity instance, DataStoreManager dataSore) {
    instance.dataSore = dataSore;
  }

  public static void injectPosLib(KeyInjectionActivity instance, PosLib posLib) {
    instance.posLib = posLib;
  }

  public static void injectPrinterHelper(KeyInjectionActivity instance,
      PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }
}
