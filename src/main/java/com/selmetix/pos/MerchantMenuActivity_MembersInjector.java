/*
 * Fills a MerchantMenuActivity's dataSore, printerHelper and transactionDao fields through
 * Dagger's MembersInjector contract; no posLib is involved here. One Provider per dependency is
 * held from construction. Each injectMembers call asks all three Providers for a value and hands
 * each value to a static setter that assigns the activity's field directly.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.DataStoreManager;
import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantMenuActivity_MembersInjector implements MembersInjector<MerchantMenuActivity> {
  private final Provider<DataStoreManager> dataSoreProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  private final Provider<TransactionDao> transactionDaoProvider;

  public MerchantMenuActivity_MembersInjector(Provider<DataStoreManager> dataSoreProvider,
      Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    this.dataSoreProvider = dataSoreProvider;
    this.printerHelperProvider = printerHelperProvider;
    this.transactionDaoProvider = transactionDaoProvider;
  }

  public static MembersInjector<MerchantMenuActivity> create(
      Provider<DataStoreManager> dataSoreProvider, Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    return new MerchantMenuActivity_MembersInjector(dataSoreProvider, printerHelperProvider, transactionDaoProvider);
  }

  @Override
  public void injectMembers(MerchantMenuActivity instance) {
    injectDataSore(instance, dataSoreProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
    injectTransactionDao(instance, transactionDaoProvider.get());
  }

  public static void injectDataSore(MerchantMenuActivity instance, DataStoreManager dataSore) {
    instance.dataSore = dataSore;
  }

  public static void injectPrinterHelper(MerchantMenuActivity instance,
      PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }

  public static void injectTransactionDao(MerchantMenuActivity instance,
      TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }
}
