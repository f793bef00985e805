/*
 * Resource that wraps a non-null File and returns it unchanged. getDataClass reports the wrapped
 * object's runtime class, and cleanup has nothing to release.
 */
package app.file;

import java.io.File;
import java.util.Objects;

import app.resource.Resource;

public class FileFetcher implements Resource {

	public final Object file;

	public FileFetcher(File obj) {
		Objects.requireNonNull(obj, "Argument must not be null");
		this.file = obj;
	}

	@Override
	public Class getDataClass() {
		return file.getClass();
	}

	@Override
	public final Object get() {
		return file;
	}

	@Override
	public final int getDataSource() {
		return 1;
	}

	@Override
	public void cleanup() {
	}
}
