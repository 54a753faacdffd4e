/*
 * Holds the reply for a single school order. The code and message come from the base class. A
 * DataBean carries the book, quantity, price breakdown, trade number and order time, and a nested
 * UserAddressBean carries the recipient. Fields have getters only, and nothing in the class sets
 * them.
 */
package com.calnerix.studyhousekeeper.adapter.teach;

import com.calnerix.studyhousekeeper.bean.BaseBean;

/**
 * One school order with its delivery address. Prices are in cents; type 0 is a school address.
 */
public class TeachOrderDetailBean extends BaseBean {

    /**
     * Stays null unless the reply supplies a data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private int type;
        private UserAddressBean userAddress;
        private String img;
        private String title;
        /**
         * The money fields are whole cents held in int; for example 1250 reads as 12.50 once
         * divided by 100.
         */
        private int book_price;
        /**
         * Number of copies ordered.
         */
        private int counts;
        private int origin_price;
        private int freight;
        private int finally_price;
        /**
         * The trade number is text, so compare it with equals.
         */
        private String out_trade_no;
        private String order_time;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public UserAddressBean getUserAddress() {
            return userAddress;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getBook_price() {
            return book_price;
        }

        public int getCounts() {
            return counts;
        }

        public int getOrigin_price() {
            return origin_price;
        }

        public int getFreight() {
            return freight;
        }

        public int getFinally_price() {
            return finally_price;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getOrder_time() {
            return order_time;
        }

        /**
         * Recipient of the order. Which of these fields are meaningful depends on the order's
         * type.
         */
        public static class UserAddressBean {
            private String name;
            private String grade_name;
            private String class_name;
            private String school_name;
            private String mobile;
            private String city;
            private String address;

            public String getName() {
                return name;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCity() {
                return city;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
