package com.evriza.alipay.library;

/**
 * Stand-in for the Alipay wrapper's order (com.evriza.alipay.library.PayOrder); the Alipay SDK and
 * its billing service cannot be had. It carries the signed order string the server made.
 */
public class PayOrder {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
