/*
 * Carries one reply of borrow or return orders: the inherited base fields plus a list with one
 * entry per order. Each entry holds the serial number, the borrow and return times and stores, the
 * book's details, and the borrower's name and phone. Only showMore has a setter; every other field
 * is read through getters alone.
 */
package com.calnerix.studyhousekeeper.mvptest.bean;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

/**
 * One page of borrow or return orders. showMore is the row's local expanded flag.
 */
public class BorrowBean extends BaseBean {

    /**
     * The list has one element per order on this page and stays null until the bean is filled, so
     * guard it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String serial_number;
        private String borrow_at;
        private String return_at;
        private String img;
        private String title;
        /**
         * Authors are kept as a list of names because a book can have more than one.
         */
        private List<String> author;
        private String publisher;
        private String pubdate;
        private String username;
        private String mobile;
        /**
         * The day count is kept as an int, unlike the string times around it.
         */
        private int borrow_days;
        private String borrow_store_name;
        private String return_store_name;
        private boolean showMore;

        public String getSerial_number() {
            return serial_number;
        }

        public String getBorrow_at() {
            return borrow_at;
        }

        public String getReturn_at() {
            return return_at;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getAuthor() {
            return author;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPubdate() {
            return pubdate;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public int getBorrow_days() {
            return borrow_days;
        }

        public String getBorrow_store_name() {
            return borrow_store_name;
        }

        public String getReturn_store_name() {
            return return_store_name;
        }

        public boolean isShowMore() {
            return showMore;
        }

        /**
         * Callers flip this to expand or collapse a row; the change stays in this object only.
         */
        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }
    }
}
