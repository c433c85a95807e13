// Stand-in for the YouTube Android Player API's YouTubePlayer type (not served by a registry):
// the type only, so that an app can hand its player to the NxDroid SDK.
package com.google.android.youtube.player;

public interface YouTubePlayer {
}
