package com.evriza.mcall2.entity.event;

/**
 * 选择被举报的用户
 */
public class ReportSelectEvent {
}
