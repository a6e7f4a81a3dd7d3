package com.lanmera.common.platform;

/**
 * What the native game fills for a platform call; only a charge (type 258) reads it.
 */
public class PlatformBean {
	private int payAmount;

	/**
	 * The amount is an int; a charge of 6 reaches the stub pay as 6.0.
	 */
	public PlatformBean(int payAmount) {
		this.payAmount = payAmount;
	}

	public int getPayAmount() {
		return payAmount;
	}
}
