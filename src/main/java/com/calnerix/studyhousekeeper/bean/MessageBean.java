/*
 * Maps one page of the notice list as a list of DataBean entries. Each entry is a flat record of
 * strings that covers the notice itself (type, title, content, created_at) together with the book,
 * store, member and order details it may carry. DataBean is Serializable so that a single notice
 * can be put into an Intent extra. Every field is a String, so times and amounts have to be parsed
 * by whichever screen shows them.
 */
package com.calnerix.studyhousekeeper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices. A notice goes to its detail screen in an Intent; author is JSON array text
 * such as ["A","B"], which the screens strip.
 */
public class MessageBean extends BaseBean {

    /**
     * Stays null unless the reply has a data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable lets an entry travel as an Intent extra, so any field added here must also be
     * serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * Compared with "borrow" and "return"; any other value, null included, is shown as a
         * system notice.
         */
        private String type;
        private String title;
        private String content;
        private String created_at;
        private String img;
        private String book_name;
        private String author;
        private String book_publisher;
        private String book_publish_time;
        private String borrow_at;
        private String borrow_store_name;
        private String member_name;
        private String order_id;
        private String read_time;
        private String return_at;
        private String return_store_name;
        /**
         * pay is text here, unlike the int pay of the scan reply, so it needs parsing before any
         * arithmetic.
         */
        private String pay;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getImg() {
            return img;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getAuthor() {
            return author;
        }

        public String getBook_publisher() {
            return book_publisher;
        }

        public String getBook_publish_time() {
            return book_publish_time;
        }

        public String getBorrow_at() {
            return borrow_at;
        }

        public String getBorrow_store_name() {
            return borrow_store_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getRead_time() {
            return read_time;
        }

        public String getReturn_at() {
            return return_at;
        }

        public String getReturn_store_name() {
            return return_store_name;
        }

        public String getPay() {
            return pay;
        }
    }
}
