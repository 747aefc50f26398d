/*
 * Startup payload of agreement lists, an update flag and two identifier strings behind plain
 * accessors; it is not Serializable.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class StartUpBean {
        /**
         * Both agreement lists stay null until set.
         */
        private List<AgreementBean> registerAgreements;
        private List<AgreementBean> memberAgreements;
        /**
         * A primitive boolean, so it reads false until set rather than null.
         */
        private boolean updatePk;
        private String uuid;
        private String wechatAppId;

        public String getWechatAppId() {
            return wechatAppId;
        }

        public void setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
        }

        /**
         * Returns the stored list reference, so edits made by the caller change this bean's list.
         */
        public List<AgreementBean> getRegisterAgreements() {
            return registerAgreements;
        }

        public void setRegisterAgreements(List<AgreementBean> registerAgreements) {
            this.registerAgreements = registerAgreements;
        }

        public List<AgreementBean> getMemberAgreements() {
            return memberAgreements;
        }

        public void setMemberAgreements(List<AgreementBean> memberAgreements) {
            this.memberAgreements = memberAgreements;
        }

        public boolean isUpdatePk() {
            return updatePk;
        }

        public void setUpdatePk(boolean updatePk) {
            this.updatePk = updatePk;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
}
