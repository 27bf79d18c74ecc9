/*
 * Shows each name in the icon_pack string array as an image in the icon_grid view, in array order.
 * Each name is turned into the drawable of the same name in this package at the moment its cell is
 * drawn.
 */
package com.telteto.kikat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/** The app's start: a grid of the theme's icon pack. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        String[] icons = getResources().getStringArray(R.array.icon_pack);
        GridView grid = (GridView) findViewById(R.id.icon_grid);
        // Row layout 0 is passed because getView is overridden and never inflates a row; the
        // adapter only supplies the names.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, icons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as-is; the cast holds because this adapter only ever
                // returns ImageViews.
                ImageView icon = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                icon.setImageResource(getResources().getIdentifier(getItem(position), "drawable", getPackageName()));
                return icon;
            }
        });
    }
}
