// Stand-in for the MobTech SecVerify SDK, which no registry serves: the tokens of a carrier verification (never produced here).
package com.mob.secverify.datatype;

public class VerifyResult {
    private String token;
    private String opToken;
    private String operator;

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }
}
