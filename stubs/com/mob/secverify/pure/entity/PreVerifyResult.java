// Stand-in for the MobTech SecVerify SDK, which no registry serves: a pre-verification (never produced here).
package com.mob.secverify.pure.entity;

public class PreVerifyResult {
    private String securityPhone;
    private String operator;
    private UiElement uiElement;

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getOperator() {
        return operator;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    public static class UiElement {
        private String privacyName;
        private String privacyUrl;

        public String getPrivacyName() {
            return privacyName;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }
    }
}
