/*
 * Extends BaseBean with one data field, a list of BookParentBean. It is stored and returned by
 * reference, and is null until setData runs.
 */
package com.calnerix.studyhousekeeper.bean.teach;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

public class SchoolBookShelfBookListBean extends BaseBean {

    private List<BookParentBean> data;

    public List<BookParentBean> getData() {
        return data;
    }

    public void setData(List<BookParentBean> data) {
        this.data = data;
    }

}
