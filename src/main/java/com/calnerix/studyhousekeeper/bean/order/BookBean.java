package com.calnerix.studyhousekeeper.bean.order;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.io.Serializable;

/**
 * The book found by ISBN; its data goes to the label screen in an Intent.
 */
public class BookBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String img;
        private String title;
        private String isbn13;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getIsbn13() {
            return isbn13;
        }
    }
}
