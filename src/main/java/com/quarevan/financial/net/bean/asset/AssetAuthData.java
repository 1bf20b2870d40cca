/*
 * Mirrors the asset authorization response as an int show flag plus a nested AgreementResult. That
 * result holds a version, mode, scene and two bid strings, and an AgreementContent with dialog
 * texts, agreement item strings and link entries. Getters and setters only store and return
 * references. needAuth is the one piece of logic: it combines the flag with a content check, so a
 * dialog is requested only when there are items to show. AssetAuthInfo.mapping reads this object
 * through its getters and calls needAuth to build its parcelable copy.
 */
package com.quarevan.financial.net.bean.asset;

import java.util.List;

public class AssetAuthData {

    private AgreementResult agreementResult;
    /**
     * Compared with exactly 1 in needAuth; any other value, including the default 0, means no
     * dialog.
     */
    private int isShowAuthDialog;

    public AgreementResult getAgreementResult() {
        return agreementResult;
    }

    public int getIsShowAuthDialog() {
        return isShowAuthDialog;
    }

    public void setAgreementResult(AgreementResult agreementResult) {
        this.agreementResult = agreementResult;
    }

    public void setIsShowAuthDialog(int isShowAuthDialog) {
        this.isShowAuthDialog = isShowAuthDialog;
    }

    /**
     * 是否要展示授权弹框，除isShowAuthDialog外还需检查dialog必要数据
     *
     * @return true：需要授权，false：不需要授权
     */
    public boolean needAuth() {
        // Returns false when the flag is not 1 or there is no AgreementResult, so the nested
        // getters below are never called on null.
        if (isShowAuthDialog == 1 && agreementResult != null) {
            AgreementResult.AgreementContent agreementContent = agreementResult.getAgreementContent();
            // Requires non-null content and at least one agreement item. For example, flag 1 with
            // items ["x"] gives true, while flag 1 with an empty or null item list gives false.
            // The links and text fields are not checked.
            return agreementContent != null && agreementContent.getAgreementItems() != null && !agreementContent.getAgreementItems().isEmpty();
        }
        return false;
    }

    /**
     * Agreement metadata plus the dialog content. mapping copies mode, scene, both bid strings and
     * agreementVersion from it before it looks at the content.
     */
    public static class AgreementResult {

        private AgreementContent agreementContent;
        private int agreementVersion;
        private int mode;
        private String scene;
        private String sourceBid;
        private String targetBid;

        public AgreementContent getAgreementContent() {
            return agreementContent;
        }

        public int getAgreementVersion() {
            return agreementVersion;
        }

        public int getMode() {
            return mode;
        }

        public String getScene() {
            return scene;
        }

        public String getSourceBid() {
            return sourceBid;
        }

        public String getTargetBid() {
            return targetBid;
        }

        public void setAgreementContent(AgreementContent agreementContent) {
            this.agreementContent = agreementContent;
        }

        public void setAgreementVersion(int agreementVersion) {
            this.agreementVersion = agreementVersion;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setSourceBid(String sourceBid) {
            this.sourceBid = sourceBid;
        }

        public void setTargetBid(String targetBid) {
            this.targetBid = targetBid;
        }

        /**
         * Dialog texts along with the item strings and links. Any field may be null, since each
         * setter stores whatever it is given.
         */
        public static class AgreementContent {
            private String cancelBntText;
            private String desc;
            private String disagreeDesc;
            private String okBntText;
            private String subTitle;
            private String title;
            private List<AgreementLinks> agreementLinks;
            /**
             * The only list needAuth inspects: it must be non-null and non-empty for a dialog to
             * be requested.
             */
            private List<String> agreementItems;

            public List<String> getAgreementItems() {
                return agreementItems;
            }

            public List<AgreementLinks> getAgreementLinks() {
                return agreementLinks;
            }

            public String getCancelBntText() {
                return cancelBntText;
            }

            public String getDesc() {
                return desc;
            }

            public String getDisagreeDesc() {
                return disagreeDesc;
            }

            public String getOkBntText() {
                return okBntText;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setAgreementItems(List<String> agreementItems) {
                this.agreementItems = agreementItems;
            }

            public void setAgreementLinks(List<AgreementLinks> agreementLinks) {
                this.agreementLinks = agreementLinks;
            }

            public void setCancelBntText(String cancelBntText) {
                this.cancelBntText = cancelBntText;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDisagreeDesc(String disagreeDesc) {
                this.disagreeDesc = disagreeDesc;
            }

            public void setOkBntText(String okBntText) {
                this.okBntText = okBntText;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One link entry. mapping turns each into an AssetAuthInfo.AgreementLink carrying only
             * link and title, so templateName does not reach the parcelable copy.
             */
            public static class AgreementLinks {
                private String link;
                private String title;
                private String templateName;

                public String getLink() {
                    return link;
                }

                public String getTitle() {
                    return title;
                }

                public String getTemplateName() {
                    return templateName;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTemplateName(String templateName) {
                    this.templateName = templateName;
                }
            }
        }
    }
}
