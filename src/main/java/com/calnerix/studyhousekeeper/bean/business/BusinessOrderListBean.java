/*
 * Maps one page of merchant orders. data wraps a list of OrderListBean rows, each holding an order
 * id, a phone number, an amount, a status and a reward.
 */
package com.calnerix.studyhousekeeper.bean.business;

import com.calnerix.studyhousekeeper.bean.BaseBean;

import java.util.List;

/**
 * One page of merchant orders. amount is in cents; status 0 is unconfirmed, 1 confirmed.
 */
public class BusinessOrderListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null unless the reply includes orderList.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {
            private String order_id;
            private String mobile;
            private int amount;
            private int status;
            private int reward;

            public String getOrder_id() {
                return order_id;
            }

            public String getMobile() {
                return mobile;
            }

            public int getAmount() {
                return amount;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only setter lets a row's status change in place, for example from 0 to 1,
             * without a new reply.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public int getReward() {
                return reward;
            }
        }
    }
}
