// Stand-in for the HTTP client's callback (obfuscated name com.a.b.q).
package com.a.b;

import java.io.IOException;

public interface q {
    void a(ar request, IOException e);

    void a(av response);
}
