/*
 * Names each cache file by hashing the full URL, query included, and keeping a short file
 * extension taken from the path.
 */
package com.calronix.fanyong.constants;

import com.calronix.fanyong.util.Md5Utils;

import com.danikula.videocache.file.FileNameGenerator;

/**
 * 视频缓存文件名: URL的MD5 + 原扩展名(如 .mp4)
 */
public class UrlCacheKeyGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        // The extension is kept only if the last dot follows the last slash and spans at most 5
        // chars, dot included. For example, /a/v.mp4?x=1 keeps .mp4, while /a.b/c keeps nothing.
        String ext = dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? path.substring(dot) : "";
        return Md5Utils.md5(url) + ext;
    }
}
