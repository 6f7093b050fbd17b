// Stand-in for AndroidVideoCache's HttpProxyCacheServer (obfuscated d.c.a.i, builder i.b_2), not served by any
// registry: no local proxy or cache. a(String) hands back the URL it is given, so players stream it directly;
// the builder keeps its settings.
package d.c.a;

import android.content.Context;

public class i {
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;

    private i(b_2 builder) {
        maxCacheSize = builder.maxCacheSize;
        fileNameGenerator = builder.fileNameGenerator;
    }

    // the URL to play: the same URL
    public String a(String url) {
        return url;
    }

    public static class b_2 {
        private long maxCacheSize;
        private FileNameGenerator fileNameGenerator;

        public b_2(Context context) {
        }

        // maximum cache size in bytes
        public b_2 a(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public b_2 a(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
