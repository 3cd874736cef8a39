/*
 * Fills three fields of SelectTransactionActivity: dataSore with a DataStoreManager,
 * printerHelper, and transactionDao. injectMembers pulls one value from each provider in that
 * fixed order and routes each through a static setter that assigns the field. The constructor and
 * create take the providers in the same order.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.DataStoreManager;
import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTransactionActivity_MembersInjector implements MembersInjector<SelectTransactionActivity> {
  /**
   * Provider for the DataStoreManager held in the activity's dataSore field, and the first one
   * queried.
   */
  private final Provider<DataStoreManager> dataSoreProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  private final Provider<TransactionDao> transactionDaoProvider;

  /**
   * Holds all three providers untouched until injectMembers calls them.
   */
  public SelectTransactionActivity_MembersInjector(Provider<DataStoreManager> dataSoreProvider,
      Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    this.dataSoreProvider = dataSoreProvider;
    this.printerHelperProvider = printerHelperProvider;
    this.transactionDaoProvider = transactionDaoProvider;
  }

  /**
   * Argument order matches the constructor: data store, printer helper, DAO. Swapping the two
   * providers of the same type family would not compile, because each has a distinct generic type.
   */
  public static MembersInjector<SelectTransactionActivity> create(
      Provider<DataStoreManager> dataSoreProvider, Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    return new SelectTransactionActivity_MembersInjector(dataSoreProvider, printerHelperProvider, transactionDaoProvider);
  }

  /**
   * Assigns dataSore, then printerHelper, then transactionDao. If a later get() throws, the fields
   * set before it keep their values.
   */
  @Override
  public void injectMembers(SelectTransactionActivity instance) {
    injectDataSore(instance, dataSoreProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
    injectTransactionDao(instance, transactionDaoProvider.get());
  }

  /**
   * Static, so an already-obtained DataStoreManager can be assigned without a provider.
   */
  public static void injectDataSore(SelectTransactionActivity instance, DataStoreManager dataSore) {
    instance.dataSore = dataSore;
  }

  public static void injectPrinterHelper(SelectTransactionActivity instance,
      PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }

  /**
   * Direct field write. Calling it again overwrites the previous DAO.
   */
  public static void injectTransactionDao(SelectTransactionActivity instance,
      TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }
}
