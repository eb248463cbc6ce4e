/*
 * Declares the setup steps for a screen's elements and its menu.
 */
package com.dalrarel.mtx.interfaces;

public interface IScreen {
	void setUpScreenElements();

	void setUpMenu();
}
