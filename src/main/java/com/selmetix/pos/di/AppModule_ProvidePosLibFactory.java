/*
 * Supplies PosLib for dependency injection: get takes the Application from appProvider and hands
 * it to AppModule.INSTANCE.providePosLib. Preconditions.checkNotNullFromProvides throws if that
 * returns null. No result is cached here, so every get calls the module again.
 */
package com.selmetix.pos.di;

import android.app.Application;

import com.selmetix.pos.posHelper.PosLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePosLibFactory implements Factory<PosLib> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidePosLibFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PosLib get() {
    return providePosLib(appProvider.get());
  }

  public static AppModule_ProvidePosLibFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvidePosLibFactory(appProvider);
  }

  public static PosLib providePosLib(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePosLib(app));
  }
}
