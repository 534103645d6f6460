/*
 * Stand-in for com.android.internal.http.multipart.FilePart (hidden Android framework class, absent
 * from android-all 15). Our own code from the callers (data/PostFileEntity): a file field whose
 * content is streamed from the file when the body is written.
 */
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FilePart extends Part {
    private final File file;

    public FilePart(String name, File file) throws FileNotFoundException {
        super(name);
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("File is not a normal file or cannot be read: " + file);
        }
        this.file = file;
    }

    @Override
    protected String extraHeaders() {
        // Guesses the content type from the file name; the public class defaults to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n"
                + "Content-Transfer-Encoding: binary\r\n";
    }

    @Override
    protected String fileName() {
        return file.getName();
    }

    @Override
    protected long dataLength() {
        return file.length();
    }

    @Override
    protected void writeData(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }
}
