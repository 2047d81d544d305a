/*
 * Its only member is a nested static type that pairs an uploaded picture's path string with its
 * numeric id.
 */
package com.example.danger.taiyang.bean;

public class ShopGetInfoBean {

    /**
     * 已上传的评价图片
     */
    public static class ShopPicBean {

        private String pic_path;
        private int shop_pic_id;

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public int getShop_pic_id() {
            return shop_pic_id;
        }

        public void setShop_pic_id(int shop_pic_id) {
            this.shop_pic_id = shop_pic_id;
        }
    }
}
