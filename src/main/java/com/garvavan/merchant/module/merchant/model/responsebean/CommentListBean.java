/*
 * Response model for one page of a shop's comments. grade holds the rating summary (total count,
 * average and good rate), and list holds the comments of the page that was requested. Both arrive
 * together in one response.
 */
package com.garvavan.merchant.module.merchant.model.responsebean;

import java.util.List;

/**
 * 店铺评论列表: 评分汇总和当前页评论
 */
public class CommentListBean {
    private CommentHeadBean grade;
    private List<CommentBean> list;

    public CommentHeadBean getGrade() {
        return grade;
    }

    public List<CommentBean> getList() {
        return list;
    }

    /**
     * 评分汇总
     */
    public static class CommentHeadBean {
        /**
         * The total is a long, while the average and the rate below arrive already formatted as
         * strings, so no arithmetic happens here.
         */
        private long totalCommentCount;
        /**
         * 平均分, 如"4.6"
         */
        private String avgScoreCount;
        /**
         * 好评率, 百分数的数字部分, 如"93"
         */
        private String goodCommentRate;

        public long getTotalCommentCount() {
            return totalCommentCount;
        }

        public String getAvgScoreCount() {
            return avgScoreCount;
        }

        public String getGoodCommentRate() {
            return goodCommentRate;
        }
    }

    /**
     * 单条评论
     */
    public static class CommentBean {
        private String nickname;
        private String headUrl;
        /**
         * The time is kept as the string the server sends, with no parsing, so any date handling
         * belongs to the caller.
         */
        private String addTime;
        private String commentContent;
        /**
         * Stored as a plain int with no range check in this class.
         */
        private int starLevel;

        public String getNickname() {
            return nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getStarLevel() {
            return starLevel;
        }
    }
}
