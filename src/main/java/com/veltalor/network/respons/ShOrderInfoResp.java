/*
 * Holds one DataPojo with a list of ProductListPojo items and one ApplyInfoPojo carrying a reason
 * string. Field names here are camel case (productList, newPrice), while similar item classes in
 * this package use underscored names such as new_price.
 */
package com.veltalor.network.respons;

import java.util.List;

public class ShOrderInfoResp extends BaseRespons {

    private DataPojo data;

    public DataPojo getData() {
        return data;
    }

    public static class DataPojo {

        private List<ProductListPojo> productList;
        private ApplyInfoPojo applyInfo;

        public List<ProductListPojo> getProductList() {
            return productList;
        }

        public ApplyInfoPojo getApplyInfo() {
            return applyInfo;
        }

        public static class ProductListPojo {

            private String imgurl;
            private String title;
            /**
             * newPrice is a String and num an int, so a line total needs parsing, e.g. "10.5" with
             * num 2 gives 21.0.
             */
            private String newPrice;
            private int num;

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getNewPrice() {
                return newPrice;
            }

            public int getNum() {
                return num;
            }
        }

        public static class ApplyInfoPojo {

            private String reason;

            public String getReason() {
                return reason;
            }
        }
    }
}
