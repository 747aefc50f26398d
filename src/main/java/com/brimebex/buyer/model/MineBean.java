/*
 * Carries the personal-center data as three nested parts: member info with nickname and portrait,
 * order badge counts, and collection badge counts. Unlike most beans here, its fields are private
 * and reached from outside only through getters and setters. The nested classes are static, so
 * each can be created without a MineBean instance. Any part left unset stays null, so callers must
 * check each level before reading nested values.
 */
package com.brimebex.buyer.model;

/**
 *
 * 个人中心数据实体
 *
 */
public class MineBean {

    /**
     * Null until setMemberInfo runs; calling getMemberInfo().getNickname() before that throws
     * NullPointerException.
     */
    private MemberInfoBean memberInfo;
    private OrderBadgesBean orderBadges;
    private CollectBadgesBean collectBadges;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * Returns null when no badge object was set, not an object with zero counts.
     */
    public OrderBadgesBean getOrderBadges() {
        return orderBadges;
    }

    public void setOrderBadges(OrderBadgesBean orderBadges) {
        this.orderBadges = orderBadges;
    }

    public CollectBadgesBean getCollectBadges() {
        return collectBadges;
    }

    public void setCollectBadges(CollectBadgesBean collectBadges) {
        this.collectBadges = collectBadges;
    }

    /**
     * Holds a nickname plus a portrait record; both stay null until their setters run.
     */
    public static class MemberInfoBean {

        private String nickname;
        /**
         * A PortraitBean rather than a plain string; read its fields through getPortrait() after
         * checking for null.
         */
        private PortraitBean portrait;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public PortraitBean getPortrait() {
            return portrait;
        }

        public void setPortrait(PortraitBean portrait) {
            this.portrait = portrait;
        }

        /**
         * Four string fields describing the portrait file, each null until its own setter runs.
         */
        public static class PortraitBean {

            private String filename;
            private String filePath;
            private String code;
            private String oriFilename;

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getOriFilename() {
                return oriFilename;
            }

            public void setOriFilename(String oriFilename) {
                this.oriFilename = oriFilename;
            }
        }
    }

    /**
     * Four order badge counters. Because they are ints, a count that is never set reads as 0
     * rather than null.
     */
    public static class OrderBadgesBean {

        private int unpayedCount;//待支付
        private int undeliveredCount;//待验收
        private int unconfirmCount;//待接单
        private int unevaluateCount;//待评价

        public int getUnpayedCount() {
            return unpayedCount;
        }

        public void setUnpayedCount(int unpayedCount) {
            this.unpayedCount = unpayedCount;
        }

        public int getUndeliveredCount() {
            return undeliveredCount;
        }

        public void setUndeliveredCount(int undeliveredCount) {
            this.undeliveredCount = undeliveredCount;
        }

        public int getUnconfirmCount() {
            return unconfirmCount;
        }

        public void setUnconfirmCount(int unconfirmCount) {
            this.unconfirmCount = unconfirmCount;
        }

        public int getUnevaluateCount() {
            return unevaluateCount;
        }

        public void setUnevaluateCount(int unevaluateCount) {
            this.unevaluateCount = unevaluateCount;
        }
    }

    /**
     * Three view and collection counters; as ints, each reads 0 when it is never set.
     */
    public static class CollectBadgesBean {

        private int viewCount;
        private int supplierCollectCount;
        private int productCollectCount;

        public int getProductCollectCount() {
            return productCollectCount;
        }

        public void setProductCollectCount(int productCollectCount) {
            this.productCollectCount = productCollectCount;
        }

        public int getSupplierCollectCount() {
            return supplierCollectCount;
        }

        public void setSupplierCollectCount(int supplierCollectCount) {
            this.supplierCollectCount = supplierCollectCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

    }
}
