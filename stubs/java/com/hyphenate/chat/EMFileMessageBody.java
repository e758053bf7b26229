// Stand-in for the Easemob IM SDK (com.hyphenate) EMFileMessageBody: an attachment. There is no file server here:
// sending "uploads" a copy of the local file beside it, and the copy's file:// address is the remote address.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;

    protected EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getFileName() {
        return localUrl == null ? null : new File(localUrl).getName();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** No attachment server, so no download secret. */
    public String getSecret() {
        return null;
    }

    /** The "upload" of this stand-in: fails when the local file is missing. */
    boolean upload() {
        if (remoteUrl != null) return true;
        File local = localUrl == null ? null : new File(localUrl);
        if (local == null || !local.isFile()) return false;
        File copy = new File(local.getParentFile(), "remote_" + System.nanoTime() + "_" + local.getName());
        try {
            Files.copy(local.toPath(), copy.toPath());
        } catch (IOException e) {
            return false;
        }
        remoteUrl = Uri.fromFile(copy).toString();
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{local:" + localUrl + ", remote:" + remoteUrl + "}";
    }
}
