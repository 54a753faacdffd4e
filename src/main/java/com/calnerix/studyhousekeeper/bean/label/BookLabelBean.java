package com.calnerix.studyhousekeeper.bean.label;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

/**
 * The label codes allotted to a book, one per label to print.
 */
public class BookLabelBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> info;

        public List<String> getInfo() {
            return info;
        }
    }
}
