package com.evriza.mcall2.entity.event;

/**
 * 设置编辑状态下的保存与不保存按钮的状态，以及编辑状态下的领取按钮的状态，是不能领取不能编辑还是能领取能编辑的符号
 */
public class NoSaveVoiceShowEvent {

}
