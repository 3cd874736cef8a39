/*
 * Fills a MainActivity's transactionDao, dataSore, printerHelper and posLib fields through
 * Dagger's MembersInjector contract. create and the constructor keep one Provider per dependency,
 * in that same parameter order. injectMembers later draws a value from each Provider and routes it
 * through a static setter that assigns the field directly. Because the setters are public and
 * static, any one field can be set without the others.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.DataStoreManager;
import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;
import com.selmetix.pos.posHelper.PosLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TransactionDao> transactionDaoProvider;

  private final Provider<DataStoreManager> dataSoreProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  private final Provider<PosLib> posLibProvider;

  public MainActivity_MembersInjector(Provider<TransactionDao> transactionDaoProvider,
      Provider<DataStoreManager> dataSoreProvider, Provider<PrinterHelper> printerHelperProvider,
      Provider<PosLib> posLibProvider) {
    this.transactionDaoProvider = transactionDaoProvider;
    this.dataSoreProvider = dataSoreProvider;
    this.printerHelperProvider = printerHelperProvider;
    this.posLibProvider = posLibProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<TransactionDao> transactionDaoProvider, Provider<DataStoreManager> dataSoreProvider,
      Provider<PrinterHelper> printerHelperProvider, Provider<PosLib> posLibProvider) {
    return new MainActivity_MembersInjector(transactionDaoProvider, dataSoreProvider, printerHelperProvider, posLibProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectTransactionDao(instance, transactionDaoProvider.get());
    injectDataSore(instance, dataSoreProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
    injectPosLib(instance, posLibProvider.get());
  }

  public static void injectTransactionDao(MainActivity instance, TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }

  public static void injectDataSore(MainActivity instance, DataStoreManager dataSore) {
    instance.dataSore = dataSore;
  }

  public static void injectPrinterHelper(MainActivity instance, PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }

  public static void injectPosLib(MainActivity instance, PosLib posLib) {
    instance.posLib = posLib;
  }
}
