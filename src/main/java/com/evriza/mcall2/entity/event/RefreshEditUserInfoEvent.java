package com.evriza.mcall2.entity.event;

/**
 * Description: 在编辑个人资料页面修改用户信息完成时，需要重新获取用户信息
 */
public class RefreshEditUserInfoEvent {
}
