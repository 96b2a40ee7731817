/*
 * Small working replacement for the video cache library (no version is served): an HTTP proxy on
 * loopback that streams a video and keeps it in a file.
 * The bytes go into "<file>.download" as they come and the file takes its name once it is whole,
 * so a file under the given name always holds a whole video.
 */
package com.danikula.videocache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCache implements Cache {
    private final File file;
    private final File partFile;
    private OutputStream out;
    private boolean closed;

    public FileCache(File file) throws ProxyCacheException {
        this.file = file;
        this.partFile = new File(file.getPath() + ".download");
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new ProxyCacheException("Can't create the cache dir " + dir, null);
        }
    }

    public File getFile() {
        return file;
    }

    @Override
    public synchronized boolean isCompleted() {
        return file.exists();
    }

    @Override
    public synchronized InputStream open() throws ProxyCacheException {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + file, e);
        }
    }

    @Override
    public synchronized void append(byte[] data, int length) throws ProxyCacheException {
        try {
            if (out == null) {
                if (closed) {
                    throw new IOException("closed");
                }
                out = new FileOutputStream(partFile);
            }
            out.write(data, 0, length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error writing " + partFile, e);
        }
    }

    @Override
    public synchronized void complete() throws ProxyCacheException {
        close();
        if (!partFile.renameTo(file)) {
            throw new ProxyCacheException("Error renaming " + partFile + " to " + file, null);
        }
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        closed = true;
        try {
            if (out != null) {
                out.close();
                out = null;
            }
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing " + partFile, e);
        }
    }
}
