/*
 * Fills PrintApiActivity's posLib and printerHelper fields from Dagger providers. injectMembers
 * takes one value from each provider per call and hands it to the matching static setter, which
 * writes the field directly.
 */
package com.selmetix.pos;

import com.selmetix.pos.helper.PrinterHelper;
import com.selmetix.pos.posHelper.PosLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintApiActivity_MembersInjector implements MembersInjector<PrintApiActivity> {
  /**
   * get() runs once per injectMembers call, and whether it returns a shared instance depends on
   * the binding's scope.
   */
  private final Provider<PosLib> posLibProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  /**
   * Only stores the providers. No dependency is created until injectMembers runs.
   */
  public PrintApiActivity_MembersInjector(Provider<PosLib> posLibProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    this.posLibProvider = posLibProvider;
    this.printerHelperProvider = printerHelperProvider;
  }

  public static MembersInjector<PrintApiActivity> create(Provider<PosLib> posLibProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    return new PrintApiActivity_MembersInjector(posLibProvider, printerHelperProvider);
  }

  /**
   * Sets posLib before printerHelper. If the second get() throws, posLib stays assigned.
   */
  @Override
  public void injectMembers(PrintApiActivity instance) {
    injectPosLib(instance, posLibProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
  }

  /**
   * Static, so a caller holding an instance can assign it without a provider.
   */
  public static void injectPosLib(PrintApiActivity instance, PosLib posLib) {
    instance.posLib = posLib;
  }

  public static void injectPrinterHelper(PrintApiActivity instance, PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }
}
