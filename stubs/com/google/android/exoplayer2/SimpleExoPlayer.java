/*
 * Stand-in for ExoPlayer 2.11 (not served in this API): a player that renders nothing.
 * Once prepared with play-when-ready, it reads the media at the source's address to its end off
 * the main thread, as the real player's loading does, then reports on the main thread that it
 * plays, or the error that the read gave; paused, it reports that it stopped playing. It decodes
 * and draws nothing.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    /** Counts the loads, so that the outcome of a replaced one is dropped. */
    private int loadCount;
    private boolean playing;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        loadCount++;
        if (playWhenReady) {
            load();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        boolean start = playWhenReady && !this.playWhenReady && mediaSource != null;
        this.playWhenReady = playWhenReady;
        if (start) {
            load();
        } else if (!playWhenReady) {
            // A load still running is dropped; a player that played reports that it stopped.
            loadCount++;
            if (playing) {
                playing = false;
                for (EventListener listener : listeners) {
                    listener.onIsPlayingChanged(false);
                }
            }
        }
    }

    /** Drops the listeners and the outcome of any load still running. */
    public void release() {
        listeners.clear();
        loadCount++;
    }

    /** The media is read once and decoded never, so there is nothing to repeat. */
    public void setRepeatMode(int repeatMode) {
    }

    private void load() {
        int load = loadCount;
        String address = mediaSource.getUri().toString();
        new Thread(() -> {
            Exception error = null;
            try (InputStream in = new URL(address).openStream()) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // Only the loading matters here.
                }
            } catch (Exception e) {
                error = e;
            }
            Exception result = error;
            mainHandler.post(() -> {
                if (load != loadCount) {
                    return;
                }
                playing = result == null;
                for (EventListener listener : listeners) {
                    if (result == null) {
                        listener.onIsPlayingChanged(true);
                    } else {
                        listener.onPlayerError(new ExoPlaybackException(result));
                    }
                }
            });
        }, "player-load").start();
    }
}
