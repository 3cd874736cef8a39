/*
 * Fills ShiftTransactionActivity's transactionDao and printerHelper fields. The two providers are
 * stored at construction, and injectMembers calls each once, DAO first, passing the results to
 * static setters that assign the fields directly.
 */
package com.selmetix.pos;

import com.selmetix.pos.data.TransactionDao;
import com.selmetix.pos.helper.PrinterHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftTransactionActivity_MembersInjector implements MembersInjector<ShiftTransactionActivity> {
  /**
   * Queried once per injectMembers call, and its scope decides whether each call gets the same
   * DAO.
   */
  private final Provider<TransactionDao> transactionDaoProvider;

  private final Provider<PrinterHelper> printerHelperProvider;

  /**
   * Keeps the providers without calling them, so no DAO or printer helper exists until injection.
   */
  public ShiftTransactionActivity_MembersInjector(Provider<TransactionDao> transactionDaoProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    this.transactionDaoProvider = transactionDaoProvider;
    this.printerHelperProvider = printerHelperProvider;
  }

  /**
   * Takes arguments in the same order as the constructor: DAO provider, then printer provider.
   */
  public static MembersInjector<ShiftTransactionActivity> create(
      Provider<TransactionDao> transactionDaoProvider,
      Provider<PrinterHelper> printerHelperProvider) {
    return new ShiftTransactionActivity_MembersInjector(transactionDaoProvider, printerHelperProvider);
  }

  /**
   * Sets transactionDao before printerHelper. If the printer provider throws, the DAO field stays
   * assigned.
   */
  @Override
  public void injectMembers(ShiftTransactionActivity instance) {
    injectTransactionDao(instance, transactionDaoProvider.get());
    injectPrinterHelper(instance, printerHelperProvider.get());
  }

  public static void injectTransactionDao(ShiftTransactionActivity instance,
      TransactionDao transactionDao) {
    instance.transactionDao = transactionDao;
  }

  /**
   * Direct field assignment that overwrites any earlier printerHelper.
   */
  public static void injectPrinterHelper(ShiftTransactionActivity instance,
      PrinterHelper printerHelper) {
    instance.printerHelper = printerHelper;
  }
}
