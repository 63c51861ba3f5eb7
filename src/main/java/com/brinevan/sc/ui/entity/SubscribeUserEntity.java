/*
 * Exposes one string flag read-only; nothing here converts it to a boolean.
 */
package com.brinevan.sc.ui.entity;

/**
 * 订阅用户：是否已设置电子邮箱（"yes" 为已设置）
 */
public class SubscribeUserEntity {
	private String if_set_email;

	public String getIf_set_email() {
		return if_set_email;
	}
}
