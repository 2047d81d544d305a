/*
 * Models the detail payload for one item under data: scalar descriptors and prices, lists of
 * plans, specs, show entries, config pairs and images, and a coupon wrapper. Every field is read
 * through a getter only and is never assigned in these classes, so objects and lists return null
 * and ints return 0 until filled. Prices and fqPercentage are Strings, so any arithmetic on them
 * needs parsing first. The nested types are static, so each can be created without a DataPojoX
 * instance.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CarInfoResp extends BaseRespons {

    private DataPojoX data;

    public DataPojoX getData() {
        return data;
    }

    /**
     * Flat record for the item. Its int fields read 0 when absent, so a 0 cannot be told apart
     * from a missing value.
     */
    public static class DataPojoX {

        private int id;
        private int isCollect;
        private int collectId;
        private String title;
        private String brief;
        /**
         * price, guidancePrice, frontMoney, purchaseTax, safePrice and sumPrice are all Strings.
         * Nothing in the class relates sumPrice to the other amounts, so no total is computed or
         * checked here.
         */
        private String price;
        private String guidancePrice;
        private String frontMoney;
        private String tabTitle;
        private String purchaseTax;
        private String safePrice;
        private String sumPrice;
        private List<PlanPojo> plan;
        private List<SpecPojo> spec;
        private List<ShowPojo> show;
        /**
         * fqPercentage is held as text; nothing here parses it or bounds it.
         */
        private String fqPercentage;
        /**
         * couponList is an object that wraps a list, not a list itself. Reaching a coupon takes
         * getCouponList().getData(), and either step can yield null.
         */
        private CouponListPojo couponList;
        /**
         * The eight feature fields from reverView through seat are ints; an absent one reads 0,
         * exactly like an explicit 0.
         */
        private int reverView;
        private int radar;
        private int cruise;
        private int wheel;
        private int keylessStart;
        private int panel;
        private int ledDel;
        private int seat;
        private List<ConfigPojo> config;
        private String content;
        private List<ImgarrPojo> imgarr;

        public int getId() {
            return id;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getCollectId() {
            return collectId;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getPrice() {
            return price;
        }

        public String getGuidancePrice() {
            return guidancePrice;
        }

        public String getFrontMoney() {
            return frontMoney;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public String getPurchaseTax() {
            return purchaseTax;
        }

        public String getSafePrice() {
            return safePrice;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public List<PlanPojo> getPlan() {
            return plan;
        }

        public List<SpecPojo> getSpec() {
            return spec;
        }

        public List<ShowPojo> getShow() {
            return show;
        }

        public String getFqPercentage() {
            return fqPercentage;
        }

        public CouponListPojo getCouponList() {
            return couponList;
        }

        public int getReverView() {
            return reverView;
        }

        public int getRadar() {
            return radar;
        }

        public int getCruise() {
            return cruise;
        }

        public int getWheel() {
            return wheel;
        }

        public int getKeylessStart() {
            return keylessStart;
        }

        public int getPanel() {
            return panel;
        }

        public int getLedDel() {
            return ledDel;
        }

        public int getSeat() {
            return seat;
        }

        public List<ConfigPojo> getConfig() {
            return config;
        }

        public String getContent() {
            return content;
        }

        public List<ImgarrPojo> getImgarr() {
            return imgarr;
        }

        /**
         * One plan entry. downPayments and monthlyPrice are text, while number is an int that
         * reads 0 if unfilled.
         */
        public static class PlanPojo {

            private int id;
            private String downPayments;
            private int number;
            private String monthlyPrice;

            public int getId() {
                return id;
            }

            public String getDownPayments() {
                return downPayments;
            }

            public int getNumber() {
                return number;
            }

            public String getMonthlyPrice() {
                return monthlyPrice;
            }
        }

        public static class SpecPojo {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ShowPojo {

            private String title;
            private String desc;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Adds a level of nesting. Its own DataPojo is a distinct type from other DataPojo
         * classes, so it is named as CouponListPojo.DataPojo.
         */
        public static class CouponListPojo {

            private List<DataPojo> data;

            public List<DataPojo> getData() {
                return data;
            }

            public static class DataPojo {

                /**
                 * type is an int and val is a String; nothing here maps a type value to how val
                 * should be read.
                 */
                private int type;
                private String val;
                private String useTime;
                private String title;
                private String typeTitle;
                private int id;

                public int getType() {
                    return type;
                }

                public String getVal() {
                    return val;
                }

                public String getUseTime() {
                    return useTime;
                }

                public String getTitle() {
                    return title;
                }

                public String getTypeTitle() {
                    return typeTitle;
                }

                public int getId() {
                    return id;
                }
            }
        }

        public static class ConfigPojo {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Single-field wrapper, so each image in imgarr is an object whose imgurl may be null, not
         * a bare String.
         */
        public static class ImgarrPojo {

            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
