/*
 * Maps the reply for a scanned code. A single DataBean holds the order's status as text, the
 * book's details, when and where the book was borrowed, and the reading time, fee and book kind as
 * ints.
 */
package com.calnerix.studyhousekeeper.bean;

import java.io.Serializable;

/**
 * The order found for a scanned code; it travels to the borrow or return screen in an Intent.
 * author is JSON array text such as ["A","B"], which the screens strip.
 */
public class SureBorrowOrReturnBean extends BaseBean {

    /**
     * Stays null unless the reply supplies data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable so an instance can be put into an Intent extra; any new field must be
     * serializable as well.
     */
    public static class DataBean implements Serializable {
        /**
         * The status arrives as a string, not a number, so compare it with equals.
         */
        private String order_status;
        private String img;
        private String title;
        private String author;
        private String publisher;
        private String pubdate;
        private String borrow_at;
        private String borrow_store_address;
        /**
         * read_time, pay and book_type are ints, so a missing key leaves 0, which cannot be told
         * apart from a real zero.
         */
        private int read_time;
        private int pay;
        private int book_type;

        public String getOrder_status() {
            return order_status;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getBorrow_at() {
            return borrow_at;
        }

        public String getBorrow_store_address() {
            return borrow_store_address;
        }

        public int getRead_time() {
            return read_time;
        }

        public int getPay() {
            return pay;
        }

        public int getBook_type() {
            return book_type;
        }
    }
}
