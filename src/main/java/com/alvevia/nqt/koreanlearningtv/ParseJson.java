/*
 * Fetches the feed URL on a new thread, parses the body as a JSON array of objects with name,
 * image and url, and posts the resulting list to the main looper so the callback can touch views.
 */
package com.alvevia.nqt.koreanlearningtv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the feed off the main thread and hands its videos to the callback on it.
 */
public class ParseJson {
    private String url;

    public interface CallBack {
        void success(ArrayList<Korean> list);
    }

    public ParseJson(String url, Context context) {
        this.url = url;
    }

    public void getList(final CallBack callBack) {
        new Thread(() -> {
            try {
                // The \\A delimiter matches only at the start of input, so next() returns the
                // whole response body as one token.
                JSONArray array = new JSONArray(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());
                ArrayList<Korean> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // getString throws when a key is missing, which abandons the whole list, not
                    // just that entry.
                    list.add(new Korean(o.getString("name"), o.getString("image"), o.getString("url")));
                }
                new Handler(Looper.getMainLooper()).post(() -> callBack.success(list));
            } catch (Exception e) {
                // Any network or JSON failure is only printed; success is never called, so the
                // caller gets no result at all.
                e.printStackTrace();
            }
        }).start();
    }
}
