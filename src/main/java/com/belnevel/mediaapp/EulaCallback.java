package com.belnevel.mediaapp;

import java.io.Serializable;

/**
 * Told what the user chose on the agreement screen. It travels to EulaActivity as a serializable
 * intent extra.
 */
public interface EulaCallback extends Serializable
{
	void onEulaAgree();

	void onEulaCancel();
}
