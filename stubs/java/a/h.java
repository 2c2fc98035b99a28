// Stand-in for the I/O library's sink (obfuscated name a.h): a sink over an OutputStream.
package a;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public final class h extends FilterOutputStream {

    public h(OutputStream out) { super(out); }
}
