package com.evriza.mcall2.entity.event;

/**
 * Description: 群呼结束 通知更新对象-后台更新列表
 */
public class MulticallFinishEvent {
}
