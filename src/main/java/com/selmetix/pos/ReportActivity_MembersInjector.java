/*
 * Fills ReportActivity's transactionDao and printerHelper fields. The constructor or create stores
 * the two providers, injectMembers calls each provider's get() once, and the static setters assign
 * the results straight into the fields.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  /**
   * Queried only inside injectMembers, so building this injector does not touch the DAO.
   */
  private final Provider<TransactionDao> transactionDaoProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  public ReportActivity_MembersInjector(Provider<TransactionDao> transactionDaoProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    this.transactionDaoProvider = transactionDaoProvider;
    this.printerHelperProvider = printerHelperProvider;
  }

  /**
   * A static factory with the same parameter order as the constructor: DAO first, then printer
   * helper.
   */
  public static MembersInjector<ReportActivity> create(
      Provider<TransactionDao> transactionDaoProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    return new ReportActivity_MembersInjector(transactionDaoProvider, printerHelperProvider);
  }

  /**
   * Assigns transactionDao first and printerHelper second. If the printer provider fails, the DAO
   * field is already set.
   */
  @Override
  public void injectMembers(ReportActivity instance) {
    injectTransactionDao(instance, transactionDaoProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package.
   */
  public static void injectTransactionDao(ReportActivity instance,
      TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }

  public static void injectPrinterHelper(ReportActivity instance,
      PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }
}
