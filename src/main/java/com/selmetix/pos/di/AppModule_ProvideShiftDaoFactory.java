/*
 * Supplies ShiftDao for dependency injection by asking databaseProvider for a TransactionDatabase
 * and passing it to AppModule.INSTANCE.provideShiftDao. The database is resolved first on every
 * get. Preconditions.checkNotNullFromProvides throws if the module returns null, and nothing is
 * cached in this factory.
 */
package com.selmetix.pos.di;

import com.selmetix.pos.data.ShiftDao;
import com.selmetix.pos.data.TransactionDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideShiftDaoFactory implements Factory<ShiftDao> {
  private final Provider<TransactionDatabase> databaseProvider;

  public AppModule_ProvideShiftDaoFactory(Provider<TransactionDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShiftDao get() {
    return provideShiftDao(databaseProvider.get());
  }

  public static AppModule_ProvideShiftDaoFactory create(
      Provider<TransactionDatabase> databaseProvider) {
    return new AppModule_ProvideShiftDaoFactory(databaseProvider);
  }

  public static ShiftDao provideShiftDao(TransactionDatabase database) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShiftDao(database));
  }
}
