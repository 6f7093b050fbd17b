// Stand-in for AndroidVideoCache's FileNameGenerator (package d.c.a, obfuscated), not served by any registry:
// names the cache file of a URL; the app's constants.UrlCacheKeyGenerator implements it.
package d.c.a;

public interface FileNameGenerator {
    String generate(String url);
}
