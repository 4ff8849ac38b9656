/*
 * Shows one row per theme, built from the same index of AppConstants' background and
 * key-background lists and of the theme_names array. A tapped row is stored as the theme id, which
 * the keyboard reads when input next starts. The names array must be at least as long as
 * THEMES_LIST.
 */
package com.rensalor.emojikeyboard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import zenrevel.module.bean.Bean;
import zenrevel.module.constants.AppConstants;
import zenrevel.module.constants.ApplicationPrefs;

/**
 * Lists the themes, each with a sample key; a tapped theme is stored for the keyboard.
 */
public class ThemesListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] names = getResources().getStringArray(R.array.theme_names);
		// The drawables are loaded once per theme here, and each getView call reuses them.
		Bean[] themes = new Bean[AppConstants.THEMES_LIST.length];
		for (int i = 0; i < themes.length; i++) {
			themes[i] = new Bean();
			themes[i].background = getResources().getDrawable(AppConstants.THEMES_LIST[i]);
			themes[i].keyBackground = getResources().getDrawable(AppConstants.KEY_BACKGROUND_LIST[i]);
		}
		ListView list = new ListView(this);
		// Layout id 0 is never inflated because getView builds every row itself and ignores
		// convertView.
		list.setAdapter(new ArrayAdapter<Bean>(this, 0, themes) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LinearLayout row = new LinearLayout(getContext());
				row.setPadding(24, 24, 24, 24);
				row.setBackground(getItem(position).background);
				TextView key = new TextView(getContext());
				key.setPadding(32, 16, 32, 16);
				key.setText("A");
				key.setTextColor(Color.WHITE);
				key.setBackground(getItem(position).keyBackground);
				row.addView(key);
				TextView name = new TextView(getContext());
				name.setPadding(32, 16, 32, 16);
				name.setText(names[position]);
				name.setTextColor(Color.WHITE);
				row.addView(name);
				return row;
			}
		});
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ids are 1-based: the third row, position 2, stores 3, which the keyboard turns back into
		// index 2. finish returns to the screen that opened this one.
		ApplicationPrefs.getInstance(this).setThemesId(position + 1);
		finish();
	}
}
