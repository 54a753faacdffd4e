package com.calnerix.studyhousekeeper.bean;

import java.util.List;

/**
 * A list of id / name entries (roles); the filter tags reuse DataBean with its ischoosed flag.
 */
public class Base_Id_Name_Bean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private boolean ischoosed;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getIschoosed() {
            return ischoosed;
        }

        public void setIschoosed(boolean ischoosed) {
            this.ischoosed = ischoosed;
        }
    }
}
