// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), not served by any
// registry: no local proxy or cache. getProxyUrl(String) hands back the URL it is given, so players stream
// it directly; the Builder keeps its settings.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

public class HttpProxyCacheServer {
    /**
     * Stored only: nothing is cached, so neither setting takes effect, unlike the library.
     */
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        maxCacheSize = builder.maxCacheSize;
        fileNameGenerator = builder.fileNameGenerator;
    }

    // the URL to play: the same URL
    public String getProxyUrl(String url) {
        return url;
    }

    public static class Builder {
        private long maxCacheSize;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
        }

        // maximum cache size in bytes
        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
