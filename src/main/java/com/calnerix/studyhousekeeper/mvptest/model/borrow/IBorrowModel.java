/*
 * Empty model class that BorrowPresenter creates and holds.
 */
package com.calnerix.studyhousekeeper.mvptest.model.borrow;

public class IBorrowModel {

}
