/*
 * Plays a YouTube video whose id arrives in the "link" extra, lists Korean entries beneath it, and
 * runs a banner and an interstitial ad. onCreate starts player initialization, and
 * onInitializationSuccess later loads the stored id. The list comes from ParseJson on a fresh
 * start or from the "list" key of saved state, and onSaveInstanceState writes the list field back
 * under that key. Tapping a row fetches the list again and replaces this activity with a new
 * VideoStream for that row's url. The banner is paused, resumed and destroyed along with the
 * activity lifecycle.
 */
package com.alvevia.nqt.koreanlearningtv;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class VideoStream extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, AdapterView.OnItemClickListener {
    YouTubePlayer youTubePlayer;
    String id;
    private AdView mAdView;
    CustomAdapter adapter;
    ArrayList<Korean> list = new ArrayList<>();
    ParseJson parseJson;
    ListView lv;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_video);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.test);
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        // onInitializationSuccess passes this field to loadVideo, so it has to be set before that
        // callback runs.
        id = getIntent().getStringExtra("link");
        mAdView = findViewById(R.id.adView);
        lv = findViewById(R.id.lvs);
        lv.setOnItemClickListener(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inner));
        adRequest = new AdRequest.Builder().build();
        // The interstitial is requested up front so that it may already be loaded when
        // onBackPressed checks it.
        mInterstitialAd.loadAd(adRequest);

        // On a fresh start, the adapter is built inside the fetch callback. On restore, the list
        // is read from the "list" key into the field and shown.
        if (savedInstanceState == null) {
            try {
                parseJson = new ParseJson(MainActivity.url, this);
                parseJson.getList(new ParseJson.CallBack() {
                    @Override
                    public void success(ArrayList<Korean> list) {
                        // The callback parameter shadows the field, so the field is set
                        // explicitly; onSaveInstanceState saves the field, not the adapter's list.
                        VideoStream.this.list = list;
                        adapter = new CustomAdapter(VideoStream.this, list);
                        lv.setAdapter(adapter);
                    }
                });
            } catch (Exception e) {
                // If creating or starting the fetch throws, the error is only printed and the
                // ListView gets no adapter.
                e.printStackTrace();
            }
        } else {
            list = savedInstanceState.getParcelableArrayList("list");
            adapter = new CustomAdapter(this, list);
            lv.setAdapter(adapter);
        }

        // A new request is built for the banner instead of reusing the interstitial's.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // In portrait the banner is hidden once it finishes loading; in landscape it is hidden at
        // once.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.GONE);
                }
            });
        } else {
            mAdView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        // loadVideo both loads and starts playing the video with this id.
        player.loadVideo(id);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    @Override
    public void onPause() {
        // Ad work is paused before super.onPause, resumed after super.onResume, and destroyed
        // before super.onDestroy.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true when no entry's url equals url and false at the first match; an empty list
     * gives true. For example, with urls a and b, check("b", list) returns false at index 1.
     */
    public boolean check(String url, ArrayList<Korean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUrl().equals(url)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Korean must be Parcelable for this call, and onCreate reads the same "list" key back on
        // restore.
        outState.putParcelableArrayList("list", list);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The list is fetched again instead of using the field, so position indexes the new list:
        // position 2 opens the third fetched entry's url, which matches the clicked row only if
        // the order is unchanged.
        parseJson = new ParseJson(MainActivity.url, this);
        parseJson.getList(new ParseJson.CallBack() {
            @Override
            public void success(ArrayList<Korean> list) {
                Intent i = new Intent(VideoStream.this, VideoStream.class);
                i.putExtra("link", list.get(position).getUrl());
                startActivity(i);
                // Finishing here replaces this screen, so Back does not return to the previous
                // video.
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for configuration changes the manifest says the activity handles;
        // otherwise the activity is recreated and onCreate picks visibility instead.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mAdView.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and finishes the activity, and the interstitial is shown
        // afterwards only if it has loaded.
        super.onBackPressed();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
