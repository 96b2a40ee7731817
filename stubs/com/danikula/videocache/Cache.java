/*
 * Small working replacement for the video cache library (no version is served): an HTTP proxy on
 * loopback that streams a video and keeps it in a file.
 */
package com.danikula.videocache;

import java.io.InputStream;

public interface Cache {

    /** Whether the cache holds the whole source. */
    boolean isCompleted();

    /** Reads a completed cache. */
    InputStream open() throws ProxyCacheException;

    void append(byte[] data, int length) throws ProxyCacheException;

    /** Marks the cache as holding the whole source. */
    void complete() throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
