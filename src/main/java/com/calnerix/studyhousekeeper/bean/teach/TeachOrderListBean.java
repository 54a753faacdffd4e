/*
 * Maps one page of school orders as a list of DataBean rows. Each row holds an id, an order time,
 * a status, the book's image and title, a unit price, a count and a final price.
 */
package com.calnerix.studyhousekeeper.bean.teach;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

/**
 * One page of school orders. Prices are in cents; status 1 awaits delivery.
 */
public class TeachOrderListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a String, so compare it with equals.
         */
        private String id;
        private String order_time;
        private int status;
        private String img;
        private String title;
        /**
         * book_price and finally_price are whole cents; for example 3000 reads as 30.00.
         */
        private int book_price;
        private int counts;
        private int finally_price;

        public String getId() {
            return id;
        }

        public String getOrder_time() {
            return order_time;
        }

        public int getStatus() {
            return status;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getBook_price() {
            return book_price;
        }

        public int getCounts() {
            return counts;
        }

        public int getFinally_price() {
            return finally_price;
        }
    }
}
