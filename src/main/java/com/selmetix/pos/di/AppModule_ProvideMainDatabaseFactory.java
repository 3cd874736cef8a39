/*
 * Supplies the TransactionDatabase for dependency injection: get pulls the current Application
 * from appProvider and passes it to AppModule.INSTANCE.provideMainDatabase.
 * Preconditions.checkNotNullFromProvides throws if the module returns null. The factory keeps no
 * instance of its own and calls the module again on every get.
 */
package com.selmetix.pos.di;

import android.app.Application;

import com.selmetix.pos.data.TransactionDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideMainDatabaseFactory implements Factory<TransactionDatabase> {
  private final Provider<Application> appProvider;

  public AppModule_ProvideMainDatabaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public TransactionDatabase get() {
    return provideMainDatabase(appProvider.get());
  }

  public static AppModule_ProvideMainDatabaseFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideMainDatabaseFactory(appProvider);
  }

  public static TransactionDatabase provideMainDatabase(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainDatabase(app));
  }
}
