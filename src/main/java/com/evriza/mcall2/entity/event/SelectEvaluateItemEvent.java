package com.evriza.mcall2.entity.event;

/**
 * 选择评价时间的item事件
 */
public class SelectEvaluateItemEvent {
}
