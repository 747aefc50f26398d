package com.parse.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class a_2 {

    private final String a;
    private final long b;

    /**
     * Both values are kept as given and never change; b() returns b and c() returns a.
     */
    public a_2(String a, long b) {
        this.a = a;
        this.b = b;
    }

    public long b() {
        return b;
    }

    public String c() {
        return a;
    }

    public abstract void a(OutputStream out) throws IOException;

    public abstract InputStream a();

}
