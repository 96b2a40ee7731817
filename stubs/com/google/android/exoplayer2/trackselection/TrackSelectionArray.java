/*
 * Stand-in for ExoPlayer 2.11 (not served in this API): a player that renders nothing.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
