/*
 * Supplies PrinterHelper for dependency injection: get reads the Application from appProvider and
 * passes it to AppModule.INSTANCE.providePrinterHelper. Preconditions.checkNotNullFromProvides
 * turns a null result into an exception. The factory stores nothing, so each get calls the module
 * method again.
 */
package com.selmetix.pos.di;

import android.app.Application;

import com.selmetix.pos.helper.PrinterHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePrinterHelperFactory implements Factory<PrinterHelper> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidePrinterHelperFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PrinterHelper get() {
    return providePrinterHelper(appProvider.get());
  }

  public static AppModule_ProvidePrinterHelperFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvidePrinterHelperFactory(appProvider);
  }

  public static PrinterHelper providePrinterHelper(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePrinterHelper(app));
  }
}
