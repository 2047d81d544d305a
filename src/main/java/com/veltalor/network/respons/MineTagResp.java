/*
 * Holds a set of counters: DataBean has five int counts and a NewmsgNumBean. NewmsgNumBean adds
 * three more counts and two nested entries, each with a createTime and a title. Every count is an
 * int and reads 0 when unset, so an absent value and a true zero look the same.
 */
package com.veltalor.network.respons;

public class MineTagResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private NewmsgNumBean newmsgNum;
        /**
         * The five counts are independent fields; nothing here sums them or checks them against
         * each other.
         */
        private int dzfOrder;
        private int dfhOrder;
        private int dshOrder;
        private int dsy_order;
        private int dpj_order;

        public NewmsgNumBean getNewmsgNum() {
            return newmsgNum;
        }

        public int getDzfOrder() {
            return dzfOrder;
        }

        public int getDfhOrder() {
            return dfhOrder;
        }

        public int getDshOrder() {
            return dshOrder;
        }

        public int getDsy_order() {
            return dsy_order;
        }

        public int getDpj_order() {
            return dpj_order;
        }

        public static class NewmsgNumBean {

            /**
             * count is its own field, not computed from countA and countB here, so it can differ
             * from their sum, e.g. count 5 while countA 2 and countB 2 add to 4.
             */
            private int count;
            private int countA;
            private int countB;
            private CountAMsgBean countAMsg;
            private CountBMsgBean countBMsg;

            public int getCount() {
                return count;
            }

            public int getCountA() {
                return countA;
            }

            public int getCountB() {
                return countB;
            }

            public CountAMsgBean getCountAMsg() {
                return countAMsg;
            }

            public CountBMsgBean getCountBMsg() {
                return countBMsg;
            }

            /**
             * CountAMsgBean and CountBMsgBean have the same two fields but are distinct classes,
             * so neither can stand in for the other.
             */
            public static class CountAMsgBean {

                private String createTime;
                private String title;

                public String getCreateTime() {
                    return createTime;
                }

                public String getTitle() {
                    return title;
                }
            }

            public static class CountBMsgBean {

                private String createTime;
                private String title;

                public String getCreateTime() {
                    return createTime;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
