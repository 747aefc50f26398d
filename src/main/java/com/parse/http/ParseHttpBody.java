package com.parse.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ParseHttpBody {

    private final String contentType;
    private final long contentLength;

    /**
     * Both values are kept as given and never change; getContentLength() returns contentLength and
     * getContentType() returns contentType.
     */
    public ParseHttpBody(String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public abstract void writeTo(OutputStream out) throws IOException;

    public abstract InputStream getContent();

}
