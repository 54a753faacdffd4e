/*
 * Holds an int img and a String labelname, each read and written through a plain getter and setter
 * with no checks.
 */
package com.calnerix.studyhousekeeper.bean.main;

public class MainLabelBean {
    int img;
    String labelname;

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
