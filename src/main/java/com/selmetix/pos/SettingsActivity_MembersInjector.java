/*
 * Fills five fields of SettingsActivity: dataSore, printerHelper, transactionDao, shiftDao and
 * posLib. The constructor and create take the providers in that order, and injectMembers calls
 * each provider's get() once in the same order. Each result goes through a static setter that
 * assigns the field directly. This is the widest injector shown, touching the data store, both
 * DAOs, the printer helper and PosLib.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.DataStoreManager;
import com.selmetix.pos.data.ShiftDao;
import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;
import com.selmetix.pos.posHelper.PosLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Provider for the DataStoreManager placed in the activity's dataSore field.
   */
  private final Provider<DataStoreManager> dataSoreProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  private final Provider<TransactionDao> transactionDaoProvider;

  /**
   * The ShiftDao provider, also used on its own by ShiftActivity's injector.
   */
  private final Provider<ShiftDao> shiftDaoProvider;

  /**
   * The PosLib provider, queried last in injectMembers.
   */
  private final Provider<PosLib> posLibProvider;

  /**
   * Stores the five providers without calling any of them, so no dependency is built at
   * construction.
   */
  public SettingsActivity_MembersInjector(Provider<DataStoreManager> dataSoreProvider,
      Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider, Provider<ShiftDao> shiftDaoProvider,
      Provider<PosLib> posLibProvider) {
    this.dataSoreProvider = dataSoreProvider;
    this.printerHelperProvider = printerHelperProvider;
    this.transactionDaoProvider = transactionDaoProvider;
    this.shiftDaoProvider = shiftDaoProvider;
    this.posLibProvider = posLibProvider;
  }

  /**
   * Same five-argument order as the constructor, so adding a dependency means changing both
   * signatures together.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<DataStoreManager> dataSoreProvider, Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider, Provider<ShiftDao> shiftDaoProvider,
      Provider<PosLib> posLibProvider) {
    return new SettingsActivity_MembersInjector(dataSoreProvider, printerHelperProvider, transactionDaoProvider, shiftDaoProvider, posLibProvider);
  }

  /**
   * Assigns the fields in the order dataSore, printerHelper, transactionDao, shiftDao, posLib. For
   * example, if shiftDaoProvider throws, the first three fields are set and shiftDao and posLib
   * keep their earlier values.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectDataSore(instance, dataSoreProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
    injectTransactionDao(instance, transactionDaoProvider.get());
    injectShiftDao(instance, shiftDaoProvider.get());
    injectPosLib(instance, posLibProvider.get());
  }

  public static void injectDataSore(SettingsActivity instance, DataStoreManager dataSore) {
    instance.dataSore = dataSore;
  }

  public static void injectPrinterHelper(SettingsActivity instance, PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }

  public static void injectTransactionDao(SettingsActivity instance,
      TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }

  /**
   * Writes the field directly, replacing any earlier ShiftDao on the instance.
   */
  public static void injectShiftDao(SettingsActivity instance, ShiftDao shiftDao) {
    instance.shiftDao = shiftDao;
  }

  /**
   * Static, so a PosLib instance can be set without going through a provider.
   */
  public static void injectPosLib(SettingsActivity instance, PosLib posLib) {
    instance.posLib = posLib;
  }
}
