/*
 * Maps the reply listing the bookshelf groups, each with an int id and a display name.
 */
package com.calnerix.studyhousekeeper.bean.teach;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

/**
 * The groups of the agent's bookshelf.
 */
public class AgentBookShelfGroupsBean extends BaseBean {

    /**
     * Stays null unless the reply includes a data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
