package com.evriza.mcall2.entity.event;

/**
 * 设置未评价条数
 */
public class SetNoEvaluateCountEvent {
}
