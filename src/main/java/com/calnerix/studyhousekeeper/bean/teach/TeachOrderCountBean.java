/*
 * Maps a reply with two int counters for the school order tabs. Each counter reads 0 when its key
 * is missing, just as it would for a real zero.
 */
package com.calnerix.studyhousekeeper.bean.teach;

import com.calnerix.studyhousekeeper.bean.BaseBean;

/**
 * School order counts: awaiting delivery and delivered.
 */
public class TeachOrderCountBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int waitCount;
        private int finishCount;

        public int getWaitCount() {
            return waitCount;
        }

        public int getFinishCount() {
            return finishCount;
        }
    }
}
