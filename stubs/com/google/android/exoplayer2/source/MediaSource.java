/*
 * Stand-in for ExoPlayer 2.11 (not served in this API): a player that renders nothing.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    /** The address of the media, which the player reads. */
    Uri getUri();
}
