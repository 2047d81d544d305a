/*
 * Holds one composite reply made of several sections: DataBean carries six lists (banner,
 * price_tab, brand, yx_car, zd_car, tj_car) and one HotZoneBean. HotZoneBean in turn holds one
 * left entry, one right entry and a list of lower entries. Each nested class is a plain holder
 * with getters only. Nothing here fills, validates or reorders the entries, so each list keeps the
 * order it was filled in.
 */
package com.veltalor.network.respons;

import java.util.List;

public class HomeResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is independent and is null when not provided, so code showing one section
         * shouldn't assume the others are present.
         */
        private List<BannerBean> banner;
        private List<PriceTabBean> price_tab;
        private List<BrandBean> brand;
        private List<YxCarBean> yx_car;
        private List<ZdCarBean> zd_car;
        private List<TjCarBean> tj_car;
        /**
         * hot_zone is a single object rather than a list, so getHot_zone().getLeft_adimg() throws
         * NullPointerException if hot_zone is unset.
         */
        private HotZoneBean hot_zone;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<PriceTabBean> getPrice_tab() {
            return price_tab;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public List<YxCarBean> getYx_car() {
            return yx_car;
        }

        public List<ZdCarBean> getZd_car() {
            return zd_car;
        }

        public List<TjCarBean> getTj_car() {
            return tj_car;
        }

        public HotZoneBean getHot_zone() {
            return hot_zone;
        }

        public static class BannerBean {

            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }
        }

        /**
         * Pairs a title with an int id; 0 means the id was never set.
         */
        public static class PriceTabBean {

            private String title;
            private int id;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }
        }

        public static class BrandBean {

            private String imgurl;
            private String title;
            private int id;

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * YxCarBean, ZdCarBean and TjCarBean share imgurl, title, brief and id but differ in their
         * price fields. YxCarBean has guidance_price, ZdCarBean has down_payments, and TjCarBean
         * has both plus tab_title and monthly_price. They share no common supertype, so code
         * handling all three needs a branch per type.
         */
        public static class YxCarBean {

            private String imgurl;
            private String title;
            private String brief;
            private String guidance_price;
            private int id;

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }

            /**
             * Kept as a String, so comparing two entries by price needs parsing; as text, "8.5"
             * sorts after "12.0".
             */
            public String getGuidance_price() {
                return guidance_price;
            }

            public int getId() {
                return id;
            }
        }

        public static class ZdCarBean {

            private String imgurl;
            private String title;
            private String brief;
            private String down_payments;
            private int id;

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }

            public String getDown_payments() {
                return down_payments;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * monthly_price and down_payments are separate Strings; nothing here derives either one
         * from guidance_price or from the other.
         */
        public static class TjCarBean {

            private String imgurl;
            private String title;
            private String brief;
            private String guidance_price;
            private String down_payments;
            private String tab_title;
            private String monthly_price;
            private int id;

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }

            public String getGuidance_price() {
                return guidance_price;
            }

            public String getDown_payments() {
                return down_payments;
            }

            public String getTab_title() {
                return tab_title;
            }

            public String getMonthly_price() {
                return monthly_price;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * left_adimg and right_adimg are single entries while down_adimg is a list, so the lower
         * area can hold any number of entries, including none.
         */
        public static class HotZoneBean {

            private LeftAdimgBean left_adimg;
            private RightAdimgBean right_adimg;
            private List<DownAdimgBean> down_adimg;

            public LeftAdimgBean getLeft_adimg() {
                return left_adimg;
            }

            public RightAdimgBean getRight_adimg() {
                return right_adimg;
            }

            public List<DownAdimgBean> getDown_adimg() {
                return down_adimg;
            }

            /**
             * LeftAdimgBean and RightAdimgBean have the same four fields but are distinct classes,
             * so a value of one can't be passed where the other is expected; shared handling has
             * to read the getters of each.
             */
            public static class LeftAdimgBean {

                private String description;
                private String title;
                private String imgurl;
                /**
                 * url is a plain String; nothing here checks its format.
                 */
                private String url;

                public String getDescription() {
                    return description;
                }

                public String getTitle() {
                    return title;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class RightAdimgBean {

                private String description;
                private String title;
                private String imgurl;
                private String url;

                public String getDescription() {
                    return description;
                }

                public String getTitle() {
                    return title;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Unlike the left and right entries, DownAdimgBean has no imgurl, only title,
             * description and url.
             */
            public static class DownAdimgBean {

                private String title;
                private String description;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
