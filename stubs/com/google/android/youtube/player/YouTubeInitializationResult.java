// Stand-in for the YouTube player library's failure reason.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
