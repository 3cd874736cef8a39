/*
 * Fills ReportApiActivity's printerHelper and transactionDao fields from two providers. The
 * parameter order is printer helper then DAO, the reverse of ReportActivity's injector, so callers
 * of create or the constructor must pass them in this order.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportApiActivity_MembersInjector implements MembersInjector<ReportApiActivity> {
  /**
   * get() is called on each injectMembers call, and what it returns depends on how PrinterHelper
   * is bound.
   */
  private final Provider<PrinterHelper> printerHelperProvider;

  private final Provider<TransactionDao> transactionDaoProvider;

  public ReportApiActivity_MembersInjector(Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    this.printerHelperProvider = printerHelperProvider;
    this.transactionDaoProvider = transactionDaoProvider;
  }

  /**
   * Same argument order as the constructor: printer provider first, DAO provider second.
   */
  public static MembersInjector<ReportApiActivity> create(
      Provider<PrinterHelper> printerHelperProvider,
      Provider<TransactionDao> transactionDaoProvider) {
    return new ReportApiActivity_MembersInjector(printerHelperProvider, transactionDaoProvider);
  }

  /**
   * Sets printerHelper before transactionDao, each from a single get() call. A failure in the DAO
   * provider leaves printerHelper already assigned.
   */
  @Override
  public void injectMembers(ReportApiActivity instance) {
    injectPrinterHelper(instance, printerHelperProvider.get());
    injectTransactionDao(instance, transactionDaoProvider.get());
  }

  public static void injectPrinterHelper(ReportApiActivity instance,
      PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }

  /**
   * A static setter that skips the provider and assigns the given DAO instance as is.
   */
  public static void injectTransactionDao(ReportApiActivity instance,
      TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }
}
