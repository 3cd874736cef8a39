/*
 * Gives a MifareApiActivity its PosLib through Dagger's MembersInjector contract. The Provider
 * kept at construction is asked for a value on every injectMembers call, and the static
 * injectPosLib writes that value into the activity's posLib field.
 */
package com.selmetix.pos;

import com.selmetix.pos.posHelper.PosLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MifareApiActivity_MembersInjector implements MembersInjector<MifareApiActivity> {
  private final Provider<PosLib> posLibProvider;

  public MifareApiActivity_MembersInjector(Provider<PosLib> posLibProvider) {
    this.posLibProvider = posLibProvider;
  }

  public static MembersInjector<MifareApiActivity> create(Provider<PosLib> posLibProvider) {
    return new MifareApiActivity_MembersInjector(posLibProvider);
  }

  @Override
  public void injectMembers(MifareApiActivity instance) {
    injectPosLib(instance, posLibProvider.get());
  }

  public static void injectPosLib(MifareApiActivity instance, PosLib posLib) {
    instance.posLib = posLib;
  }
}
