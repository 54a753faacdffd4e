package com.calnerix.studyhousekeeper.mvptest.presenter;

/**
 * 模板
 */

public class BasePresenter {

}
