package com.calnerix.studyhousekeeper.bean.teach;

import java.io.Serializable;

/**
 * One shelf book. choose is the local selection flag; chosen books go back in a result Bundle.
 */
public class BookParentBean implements Serializable {
    private int id;
    private String img;
    private String title;
    private boolean choose;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
