/*
 * Models a detail response whose data splits into three parts: details, collect state and a
 * comment summary. Each part is a separate nested object that may be null. Reading the first
 * comment's text, for example, means checking getData(), getComment() and getComment_list() in
 * turn. Every field has only a getter and is never assigned in these classes, so ints read 0 and
 * everything else reads null until filled.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CommInfoResp extends BaseRespons {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DetailsBean details;
        private CollectBean collect;
        private CommentBean comment;

        public DetailsBean getDetails() {
            return details;
        }

        public CollectBean getCollect() {
            return collect;
        }

        public CommentBean getComment() {
            return comment;
        }

        public static class DetailsBean {

            /**
             * type1 and id are ints that read 0 when absent; send_type is kept as a String.
             */
            private int type1;
            private int id;
            private String send_type;
            /**
             * imgarr holds wrapper objects, each with one imgurl, separate from the single imgurl
             * field further down.
             */
            private List<ImgarrBean> imgarr;
            /**
             * new_price and old_price are Strings, so a difference such as old minus new needs
             * both parsed first.
             */
            private String new_price;
            private String old_price;
            private String title;
            private String brief;
            private String content;
            private String create_time;
            private String imgurl;

            public int getType1() {
                return type1;
            }

            public int getId() {
                return id;
            }

            public String getSend_type() {
                return send_type;
            }

            public List<ImgarrBean> getImgarr() {
                return imgarr;
            }

            public String getNew_price() {
                return new_price;
            }

            public String getOld_price() {
                return old_price;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getImgurl() {
                return imgurl;
            }

            /**
             * ImgarrBean and the comment's ImgarrBeanX have the same single field but are separate
             * types, so detail images and comment images cannot share a list.
             */
            public static class ImgarrBean {

                private String imgurl;

                public String getImgurl() {
                    return imgurl;
                }
            }
        }

        public static class CollectBean {

            /**
             * Both are ints that read 0 when unfilled, so 0 cannot be told apart from an absent
             * value.
             */
            private int is_collect;
            private int collect_id;

            public int getIs_collect() {
                return is_collect;
            }

            public int getCollect_id() {
                return collect_id;
            }
        }

        public static class CommentBean {

            /**
             * good_scale is text while count is an int; nothing here checks count against the
             * length of comment_list.
             */
            private String good_scale;
            private int count;
            private List<CommentListBean> comment_list;

            public String getGood_scale() {
                return good_scale;
            }

            public int getCount() {
                return count;
            }

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public static class CommentListBean {

                private String head_img;
                /**
                 * star is an int with no range enforced here; an unfilled one reads 0.
                 */
                private int star;
                private String content;
                private String create_time;
                private String mobile;
                private List<ImgarrBeanX> imgarr;

                public String getHead_img() {
                    return head_img;
                }

                public int getStar() {
                    return star;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getMobile() {
                    return mobile;
                }

                public List<ImgarrBeanX> getImgarr() {
                    return imgarr;
                }

                public static class ImgarrBeanX {

                    private String imgurl;

                    public String getImgurl() {
                        return imgurl;
                    }
                }
            }
        }
    }
}
