/*
 * Stand-in for com.android.internal.http.multipart.Part, a hidden Android framework class that is
 * absent from android-all 15. Our own code, written from the callers (data/PostFileEntity):
 * one part of a multipart/form-data body.
 */
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class Part {
    private final String name;

    protected Part(String name) {
        this.name = name;
    }

    /** Headers of this part (after Content-Disposition), each line ending in CRLF. */
    protected abstract String extraHeaders();

    protected abstract String fileName();

    protected abstract long dataLength();

    protected abstract void writeData(OutputStream out) throws IOException;

    private byte[] header(String boundary) {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(name).append('"');
        if (fileName() != null) {
            sb.append("; filename=\"").append(fileName()).append('"');
        }
        sb.append("\r\n").append(extraHeaders()).append("\r\n");
        // Headers are encoded as UTF-8 here; the public class writes them as ASCII bytes.
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    long length(String boundary) {
        return header(boundary).length + dataLength() + 2;
    }

    void send(OutputStream out, String boundary) throws IOException {
        out.write(header(boundary));
        writeData(out);
        out.write(new byte[]{'\r', '\n'});
    }
}
