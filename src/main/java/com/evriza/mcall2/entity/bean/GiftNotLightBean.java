/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.evriza.mcall2.entity.bean;

public class GiftNotLightBean {
}
