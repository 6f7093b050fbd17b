// Stand-in for AndroidVideoCache's FileNameGenerator (com.danikula.videocache.file), not served by any registry:
// names the cache file of a URL; the app's constants.UrlCacheKeyGenerator implements it.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
