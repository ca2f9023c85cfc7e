/*
 * Declares contract state callbacks and page open and close constants, without extending the base
 * view.
 */
package com.garvavan.merchant.module.service.view;

public interface IServiceView {
    int FRAGMENT_PAGE_OPEN = 0;
    int FRAGMENT_PAGE_CLOSE = 1;

    void showContractMaturity();

    void showContractResigning();

    void showContractWaitingSign();
}
