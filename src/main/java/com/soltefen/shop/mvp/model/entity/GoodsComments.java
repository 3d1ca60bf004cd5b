/*
 * Holds one page of reviews plus the counts for each review type. GoodsModel's one-argument
 * getGoodsComments fetches this for showCommentInfo, and the paged overload returns the same shape
 * for each tag and page, so the counts come back with every page.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 商品评价: 各类评价数量与一页评价
 */
public class GoodsComments {
    private CommentQty commentQty;
    private List<CommentBean> commentList;

    public CommentQty getCommentQty() {
        return commentQty;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    /**
     * 评价数量: 全部、好评、中评、差评
     */
    public static class CommentQty {
        private int allQty;
        private int goodQty;
        private int normaleQty;
        private int badQty;

        public int getAllQty() {
            return allQty;
        }

        public int getGoodQty() {
            return goodQty;
        }

        public int getNormaleQty() {
            return normaleQty;
        }

        public int getBadQty() {
            return badQty;
        }
    }
}
