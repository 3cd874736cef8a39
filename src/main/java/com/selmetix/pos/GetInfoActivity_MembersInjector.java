/*
 * Supplies a GetInfoActivity with four dependencies through Dagger's MembersInjector contract. The
 * constructor, or create, keeps one Provider per dependency. injectMembers then asks each Provider
 * for a value and passes it to the matching static setter, which writes it straight into the
 * activity's field. The setters are public and static, so one field can be set without the others.
 * The fields they assign must be reachable from this package, because the setters write them
 * directly.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.DataStoreManager;
import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;
import com.selmetix.pos.posHelper.PosLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetInfoActivity_MembersInjector implements MembersInjector<GetInfoActivity> {
  private final Provider<DataStoreManager> dataSoreProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  private final Provider<PosLib> posLibProvider;

  private final Provider<TransactionDao> transactionDaoProvider;

  public GetInfoActivity_MembersInjector(Provider<DataStoreManager> dataSoreProvider,
      Provider<PrinterHelper> printerHelperProvider, Provider<PosLib> posLibProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    this.dataSoreProvider = dataSoreProvider;
    this.printerHelperProvider = printerHelperProvider;
    this.posLibProvider = posLibProvider;
    this.transactionDaoProvider = transactionDaoProvider;
  }

  public static MembersInjector<GetInfoActivity> create(Provider<DataStoreManager> dataSoreProvider,
      Provider<PrinterHelper> printerHelperProvider, Provider<PosLib> posLibProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    return new GetInfoActivity_MembersInjector(dataSoreProvider, printerHelperProvider, posLibProvider, transactionDaoProvider);
  }

  @Override
  public void injectMembers(GetInfoActivity instance) {
    injectDataSore(instance, dataSoreProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
    injectPosLib(instance, posLibProvider.get());
    injectTransactionDao(instance, transactionDaoProvider.get());
  }

  public static void injectDataSore(GetInfoActivity instance, DataStoreManager dataSore) {
    instance.dataSore = dataSore;
  }

  public static void injectPrinterHelper(GetInfoActivity instance, PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }

  public static void injectPosLib(GetInfoActivity instance, PosLib posLib) {
    instance.posLib = posLib;
  }

  public static void injectTransactionDao(GetInfoActivity instance, TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }
}
