package a.a.a.a.c;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A byte payload with a label, as share.ShareHelper gives it (the part of an upload body).
 */
public interface f {
	boolean e();

	String d();

	long f();

	void a(OutputStream stream) throws IOException;
}
