/*
 * Fills ShiftActivity's single shiftDao field. injectMembers calls the provider's get() once and
 * assigns the result through the static setter.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.ShiftDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftActivity_MembersInjector implements MembersInjector<ShiftActivity> {
  private final Provider<ShiftDao> shiftDaoProvider;

  public ShiftActivity_MembersInjector(Provider<ShiftDao> shiftDaoProvider) {
    this.shiftDaoProvider = shiftDaoProvider;
  }

  public static MembersInjector<ShiftActivity> create(Provider<ShiftDao> shiftDaoProvider) {
    return new ShiftActivity_MembersInjector(shiftDaoProvider);
  }

  /**
   * Each call fetches a value from the provider again, so repeated injection reassigns shiftDao.
   */
  @Override
  public void injectMembers(ShiftActivity instance) {
    injectShiftDao(instance, shiftDaoProvider.get());
  }

  public static void injectShiftDao(ShiftActivity instance, ShiftDao shiftDao) {
    instance.shiftDao = shiftDao;
  }
}
