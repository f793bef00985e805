/*
 * Model loader that accepts every source and wraps it in a FileFetcher. buildLoadData ignores size
 * and options, and any source that is not a File fails the cast.
 */
package app.file;

import java.io.File;

import app.loader.ModelLoader;
import app.loader.Options;

import app.resource.Resource;

public class FileModelLoader implements ModelLoader {

	@Override
	public boolean handles(Object source, Options options) {
		return true;
	}

	@Override
	public Resource buildLoadData(Object source, int width, int height, Options options) {
		File file = (File) source;
		return new FileFetcher(file);
	}
}
