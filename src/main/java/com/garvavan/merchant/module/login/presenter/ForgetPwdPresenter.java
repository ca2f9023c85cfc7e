/*
 * Decides what the back key does on a paged forgotten-password screen. The view reports the
 * visible page through setCurrentPage. Page 0 falls back to the default back behaviour, and pages
 * 1 and 2 both return to the phone page.
 */
package com.garvavan.merchant.module.login.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.login.view.IForgetPwdView;

public class ForgetPwdPresenter implements IPresenter {
   private int mCurrentPage = 0;
   private IForgetPwdView mView;

   public ForgetPwdPresenter(IForgetPwdView forgetPwdView) {
      mView = forgetPwdView;
   }

   public void setCurrentPage(int currentPage) {
      mCurrentPage = currentPage;
   }

   /**
    * Any page index other than 0, 1 or 2 makes back a no-op.
    */
   public void handleBackEvent() {
      if (mCurrentPage == 0) {
         mView.superBackEvent();
      } else if (mCurrentPage == 1) {
         mView.handleBackToPhonePage();
      } else if (mCurrentPage == 2) {
         mView.handleBackToPhonePage();
      }
   }

   @Override
   public void clear() {

   }
}
