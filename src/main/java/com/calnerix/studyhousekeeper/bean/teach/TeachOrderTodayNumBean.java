/*
 * Maps a reply holding one int, today's school order count, which reads 0 when the key is missing.
 */
package com.calnerix.studyhousekeeper.bean.teach;

import com.calnerix.studyhousekeeper.bean.BaseBean;

/**
 * The number of school orders placed today.
 */
public class TeachOrderTodayNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
