/*
 * Holds an IBorrowView and a new IBorrowModel, both set in the constructor; Cancel and Confirm
 * have empty bodies, so neither object is used after construction.
 */
package com.calnerix.studyhousekeeper.mvptest.presenter.borrow;

import com.calnerix.studyhousekeeper.mvptest.model.borrow.IBorrowModel;
import com.calnerix.studyhousekeeper.mvptest.view.borrow.IBorrowView;

public class BorrowPresenter {

    private IBorrowModel borrowModel;

    private IBorrowView borrowView;

    public BorrowPresenter(IBorrowView iBorrowView) {
        this.borrowView = iBorrowView;
        borrowModel = new IBorrowModel();
    }

    public void Cancel() {
    }

    public void Confirm() {
    }

}
