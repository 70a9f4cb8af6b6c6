/*
 * Holds one picture entry as a uri string plus an isAdd flag, which start as null and false until
 * set.
 */
package com.evriza.mcall2.entity;

public class VoiceUploadPicInfo {

    private String uri;
    private boolean isAdd;

    public String getUri() {
        return uri;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
