package com.calnerix.studyhousekeeper.bean.data;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

/**
 * The store's figures for a date range, one name and number each.
 */
public class BaseDataBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
