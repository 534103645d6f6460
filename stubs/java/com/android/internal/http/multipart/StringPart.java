/*
 * Stand-in for com.android.internal.http.multipart.StringPart (hidden Android framework class, absent
 * from android-all 15). Our own code from the callers (data/PostFileEntity): a text field, UTF-8.
 */
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StringPart extends Part {
    private final byte[] content;

    public StringPart(String name, String value) {
        super(name);
        content = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected String extraHeaders() {
        return "Content-Type: text/plain; charset=UTF-8\r\n";
    }

    @Override
    protected String fileName() {
        return null;
    }

    @Override
    protected long dataLength() {
        return content.length;
    }

    @Override
    protected void writeData(OutputStream out) throws IOException {
        out.write(content);
    }
}
