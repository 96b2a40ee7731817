/*
 * Small working replacement for the video cache library (no version is served): an HTTP proxy on
 * loopback that streams a video and keeps it in a file.
 */
package com.danikula.videocache;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
