/*
 * Describes an effect to show by name, level, description and two asset URLs, along with the
 * current connection list. Every field is set and read independently, and no accessor derives or
 * checks anything.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class BlindHeartValueBean {

    /**
     * The accessors drop the Is prefix (isClientShowEffect), so bean introspection names this
     * property clientShowEffect. It defaults to false when never set.
     */
    private boolean IsClientShowEffect;
    private String EffectDesc;
    private int EffectLevel;
    private String EffectName;
    private String PreviewAidUrl;
    private String SvgaAidUrl;
    /**
     * Same list type as in BlindBeginBean. It is null until set, and the setter keeps the caller's
     * list reference.
     */
    private List<ApplyListBean> ConnctionList;


    public boolean isClientShowEffect() {
        return IsClientShowEffect;
    }

    public void setClientShowEffect(boolean clientShowEffect) {
        IsClientShowEffect = clientShowEffect;
    }

    public String getEffectDesc() {
        return EffectDesc;
    }

    public void setEffectDesc(String effectDesc) {
        EffectDesc = effectDesc;
    }

    public int getEffectLevel() {
        return EffectLevel;
    }

    public void setEffectLevel(int effectLevel) {
        EffectLevel = effectLevel;
    }

    public String getEffectName() {
        return EffectName;
    }

    public void setEffectName(String effectName) {
        EffectName = effectName;
    }

    public String getPreviewAidUrl() {
        return PreviewAidUrl;
    }

    public void setPreviewAidUrl(String previewAidUrl) {
        PreviewAidUrl = previewAidUrl;
    }

    public String getSvgaAidUrl() {
        return SvgaAidUrl;
    }

    public void setSvgaAidUrl(String svgaAidUrl) {
        SvgaAidUrl = svgaAidUrl;
    }

    public List<ApplyListBean> getConnctionList() {
        return ConnctionList;
    }

    public void setConnctionList(List<ApplyListBean> connctionList) {
        ConnctionList = connctionList;
    }


}
