package com.calnerix.studyhousekeeper.bean;

/**
 * The store whose fence holds the current location, with its borrow and return counts.
 */
public class BSGeoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String store_name;
        private int borrow_count;
        private int return_count;

        public String getStore_name() {
            return store_name;
        }

        public int getBorrow_count() {
            return borrow_count;
        }

        public int getReturn_count() {
            return return_count;
        }
    }
}
