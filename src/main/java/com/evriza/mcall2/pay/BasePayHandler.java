/*
 * Forwards each channel's payment result code and message to the PayManager singleton.
 */
package com.evriza.mcall2.pay;

public abstract class BasePayHandler implements PayHandler {

    @Override
    public void resultCallback(String code,String message) {
        PayManager.getInstance().resultCallback(code,message);
    }

}
