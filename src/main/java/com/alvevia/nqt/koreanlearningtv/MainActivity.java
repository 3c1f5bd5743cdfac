/*
 * Launcher screen: it builds a ListView in code, fetches the feed from a fixed URL in the
 * background and fills the list when the rows arrive; tapping a row starts VideoStream with that
 * row's url in the "link" extra.
 */
package com.alvevia.nqt.koreanlearningtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher: lists the feed's videos; a tap opens VideoStream with one.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
    public static String url = "http://localhost:8080/feed.json";
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lv = new ListView(this);
        setContentView(lv);
        lv.setOnItemClickListener(this);
        // The callback is posted to the main thread, so setting the adapter here is allowed; if
        // the fetch fails, no adapter is ever set and the list stays empty.
        new ParseJson(url, this).getList(list -> lv.setAdapter(new CustomAdapter(this, list)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, VideoStream.class);
        i.putExtra("link", ((Korean) parent.getItemAtPosition(position)).getUrl());
        startActivity(i);
    }
}
