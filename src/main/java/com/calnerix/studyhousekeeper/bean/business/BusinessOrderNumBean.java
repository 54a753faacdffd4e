package com.calnerix.studyhousekeeper.bean.business;

import com.calnerix.studyhousekeeper.bean.BaseBean;

/**
 * Order counts for the merchant's tabs: unconfirmed (count) and all (totalCount).
 */
public class BusinessOrderNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private int totalCount;

        public int getCount() {
            return count;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
