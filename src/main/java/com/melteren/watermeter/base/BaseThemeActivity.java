/*
 * Base activity that picks a red or green style from an int stored in preferences under
 * "theme_key" and registers with the application as a theme listener. The stored value is 1 or -1,
 * so negating it flips the theme. Registration in onCreate and removal in onDestroy keep the
 * application's listener set matched to living activities.
 */
package com.melteren.watermeter.base;

import android.os.Bundle;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.listener.ThemeListener;
import com.melteren.watermeter.util.PreferenceUtils;

public class BaseThemeActivity extends BaseActivity implements ThemeListener {
	public static final int THEME_RED = 1;
	public static final int THEME_GREEN = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so that setTheme takes effect before any view is inflated.
		registerTheme();
		super.onCreate(savedInstanceState);
	}

	private void registerTheme() {
		MyApp myApp = (MyApp) getApplication();
		myApp.addListener(this);
		applyTheme();
	}

	@Override
	public void onThemeChanged() {
	}

	/**
	 * 程序主题
	 */
	public void applyTheme() {
		// A stored value other than 1 or -1 matches neither case and leaves the current theme as
		// it is.
		switch (getSavedTheme()) {
		case THEME_RED:
			setTheme(R.style.RedTheme);
			break;
		case THEME_GREEN:
			setTheme(R.style.GreenTheme);
			break;
		}
	}

	/**
	 * 获取程序主题
	 */
	protected int getSavedTheme() {
		// Falls back to green (-1) when nothing has been saved yet.
		return PreferenceUtils.getIntOrDefault(this,
				"theme_key", THEME_GREEN);
	}

	/**
	 * 保存程序主题
	 */
	protected void saveTheme(int theme) {
		PreferenceUtils.saveInt(this,
				"theme_key", theme);
	}

	/**
	 * 调换主题色
	 */
	public void toggleTheme() {
		// Negation swaps the two codes, so green (-1) becomes red (1) and red becomes green.
		saveTheme(-getSavedTheme());
		applyTheme();
	}

	@Override
	protected void onDestroy() {
		MyApp myApp = (MyApp) getApplication();
		myApp.removeListener(this);
		super.onDestroy();
	}

}
