/*
 * Contract for objects that react to a theme change and can apply the current theme.
 */
package com.melteren.watermeter.base.listener;

public interface ThemeListener {
	void onThemeChanged();

	void applyTheme();
}
