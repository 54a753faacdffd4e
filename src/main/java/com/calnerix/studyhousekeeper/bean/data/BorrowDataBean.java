/*
 * Maps the ranking reply as a list of books, each with a title, its author names and a 13-digit
 * ISBN.
 */
package com.calnerix.studyhousekeeper.bean.data;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

/**
 * The store's most borrowed books for a date range, in rank order.
 */
public class BorrowDataBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Authors arrive here as a real list, unlike the array text used by the notice and scan
         * beans.
         */
        private List<String> author;
        private String isbn13;

        public String getTitle() {
            return title;
        }

        public List<String> getAuthor() {
            return author;
        }

        public String getIsbn13() {
            return isbn13;
        }
    }
}
