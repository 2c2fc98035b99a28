// Stand-in for the HTTP client's request body (obfuscated name com.a.b.au).
package com.a.b;

import java.io.IOException;

public abstract class au {

    public abstract an a();

    public abstract void a(a.h sink) throws IOException;
}
