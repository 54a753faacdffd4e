/*
 * Book-name, picture, author, publisher, publish-time, type, borrow-time and borrow-address
 * getters a borrow screen exposes as Strings.
 */
package com.calnerix.studyhousekeeper.mvptest.view.borrow;

/**
 * 模板
 */

public interface IBorrowView {

    String getBookname();

    String getBookpic();

    String getBookauthor();

    String getBookpublish();

    String getBookpublishtime();

    String getBooktype();

    String getBookborrowtime();

    String getBookborrowaddress();

}
