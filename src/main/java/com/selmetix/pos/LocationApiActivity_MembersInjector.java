/*
 * Gives a LocationApiActivity its PosLib through Dagger's MembersInjector contract. The Provider
 * kept at construction is asked for a value each time injectMembers runs, and the static
 * injectPosLib writes that value into the activity's posLib field.
 */
package com.selmetix.pos;

import com.selmetix.pos.posHelper.PosLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationApiActivity_MembersInjector implements MembersInjector<LocationApiActivity> {
  private final Provider<PosLib> posLibProvider;

  public LocationApiActivity_MembersInjector(Provider<PosLib> posLibProvider) {
    this.posLibProvider = posLibProvider;
  }

  public static MembersInjector<LocationApiActivity> create(Provider<PosLib> posLibProvider) {
    return new LocationApiActivity_MembersInjector(posLibProvider);
  }

  @Override
  public void injectMembers(LocationApiActivity instance) {
    injectPosLib(instance, posLibProvider.get());
  }

  public static void injectPosLib(LocationApiActivity instance, PosLib posLib) {
    instance.posLib = posLib;
  }
}
