package com.evriza.mcall2.entity.bean;

/**
 * 我的奖金
 */
public class InvitationBackPrizeBean {

}
