/*
 * Has no fields, so the type of the posted object alone carries the signal.
 */
package com.evriza.mcall2.entity.event;

public class VisitorLoginSuccessEvent {}
