/*
 * Fills SearchTransactionActivity's transactionDao and printerHelper fields. The two providers are
 * stored at construction, and injectMembers takes one value from each, DAO first, then writes them
 * through static setters that assign the fields directly.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTransactionActivity_MembersInjector implements MembersInjector<SearchTransactionActivity> {
  /**
   * Not called until injectMembers runs, so creating the injector stays cheap.
   */
  private final Provider<TransactionDao> transactionDaoProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  /**
   * Stores both providers without calling them.
   */
  public SearchTransactionActivity_MembersInjector(Provider<TransactionDao> transactionDaoProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    this.transactionDaoProvider = transactionDaoProvider;
    this.printerHelperProvider = printerHelperProvider;
  }

  /**
   * A factory equivalent to the constructor, taking the DAO provider first and the printer
   * provider second.
   */
  public static MembersInjector<SearchTransactionActivity> create(
      Provider<TransactionDao> transactionDaoProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    return new SearchTransactionActivity_MembersInjector(transactionDaoProvider, printerHelperProvider);
  }

  /**
   * Each get() runs exactly once per call. Injecting the same activity twice assigns fresh
   * provider results, which are the same objects only if the bindings are scoped.
   */
  @Override
  public void injectMembers(SearchTransactionActivity instance) {
    injectTransactionDao(instance, transactionDaoProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
  }

  public static void injectTransactionDao(SearchTransactionActivity instance,
      TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }

  /**
   * Replaces any earlier printerHelper value on the instance.
   */
  public static void injectPrinterHelper(SearchTransactionActivity instance,
      PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }
}
