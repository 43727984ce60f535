/*
 * One queued image load: the owning loader, the asset path and the callback for the result, which
 * may be null.
 */
package com.mivorio.dev319230.app378885;

final class LoadRequest {
	final ImageLoader loader;
    final String path;
    final LoadCallback callback;

    public LoadRequest(ImageLoader loader, String path, LoadCallback callback) {
        this.loader = loader;
        this.path = path;
        this.callback = callback;
    }
}
