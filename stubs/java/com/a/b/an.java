// Stand-in for the HTTP client's media type (obfuscated name com.a.b.an).
package com.a.b;

public final class an {
}
