/*
 * Holds five strings that describe an available build: Size, Version, UpdateContent, UpdateUrl and
 * VerType.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 检查apk更新
 */
public class UpdateApk {

    /**
     * Size is text as well, so this class implies no unit or number.
     */
    private String Size;
    /**
     * Version is a string, so comparing two versions needs parsing by the caller; a plain string
     * comparison puts "1.10" before "1.9".
     */
    private String Version;
    private String UpdateContent;
    private String UpdateUrl;
    private String VerType;

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String UpdateContent) {
        this.UpdateContent = UpdateContent;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String UpdateUrl) {
        this.UpdateUrl = UpdateUrl;
    }

    public String getVerType() {
        return VerType;
    }

    public void setVerType(String VerType) {
        this.VerType = VerType;
    }
}
