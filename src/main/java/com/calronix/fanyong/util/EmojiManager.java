/*
 * Replaces "$id$" tags in text with emoji images from a JSON table that is parsed into one shared
 * instance. replaceEmojiTags drives the flow: findEmojiTags collects the tag contents,
 * extractEmojiTags strips any brackets, and resolveEmojiImages maps each numeric id to its image
 * or a fallback. Each "$tag$" is then replaced in order, since the three lists stay index-aligned
 * with one entry per found tag.
 */
package com.calronix.fanyong.util;

import android.text.TextUtils;

import com.calronix.fanyong.bean.EmojiBean;
import com.calronix.fanyong.constants.EmojiTable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    private List<EmojiBean> emojis = new ArrayList<>();

    public static EmojiManager instance;


    /**
     * Fills the list by parsing EmojiTable.emojiJson as a JSON array of EmojiBean.
     */
    public EmojiManager() {
        emojis.clear();
        emojis = GsonUtils.fromJsonList(EmojiTable.emojiJson,EmojiBean.class);
    }

    /**
     * Creates the shared instance on the first call; the second null check under the class lock
     * stops two threads from both constructing it.
     */
    public static EmojiManager getInstance() {
        if (instance == null) {
            synchronized (EmojiManager.class) {
                if (instance == null) {
                    instance = new EmojiManager();
                }
            }
        }
        return instance;
    }

    public List<EmojiBean> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<EmojiBean> emojis) {
        this.emojis = emojis;
    }

    /**
     * Strips the surrounding brackets from tags written as "[...]".
     */
    public List<String> extractEmojiTags(List<String> tags) {
        List<String> tagPlains = new ArrayList<>();
        // Only the first "[" and first "]" are used, so "[12]x" gives "12"; a tag without both
        // brackets passes through unchanged.
        for (String tag : tags) {
            if (tag.contains("[") && tag.contains("]")) {
                tag = tag.substring(tag.indexOf("[")+1,tag.indexOf("]"));
                tagPlains.add(tag);
            } else {
                tagPlains.add(tag);
            }
        }
        return tagPlains;
    }

    public String replaceEmojiTags(String str) {
        try {
            List<String> emojiTags = findEmojiTags(str);
            List<String> emojiTagPlains = extractEmojiTags(emojiTags);
            List<String> emojis = resolveEmojiImages(emojiTagPlains);
            for (int i = 0, len = emojis.size(); i < len; i++) {
                // Index i lines up across the lists, e.g. "hi $[12]$" gives tag "[12]", plain "12"
                // and its image, and "$[12]$" is replaced by that image. If any step throws, the
                // text as replaced so far is returned.
                str = str.replace("$" + emojiTags.get(i) + "$", emojis.get(i));
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Collects the contents of all "$...$" tags in the text.
     */
    public List<String> findEmojiTags(String str) {
        List<String> coll = new ArrayList<>();
        // The lazy group stops at the next "$", so "a$1$b$2$" yields "1" and "2".
        Pattern pattern = Pattern.compile("\\$(.*?)\\$");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            coll.add(matcher.group(1));
        }
        return coll;
    }

    public boolean isNumeric(String emojiTag) {
        // Accepts forms such as "12", "-3.5", "0" and "0.25".
        return emojiTag.matches("^(-?[1-9]\\d*\\.?\\d*)|(-?0\\.\\d*[1-9])|(-?[0])|(-?[0]\\.\\d*)$");
    }

    /**
     * Maps each numeric tag to its emoji image, falling back to a default emoji.
     */
    public List<String> resolveEmojiImages(List<String> emojiTag) {
        List<String> images = new ArrayList<>();
        for (int i = 0, len = emojiTag.size(); i < len; i++) {
            String tag = emojiTag.get(i);
            String image = null;
            // Ids are looked up in the shared instance's list, not this object's. "12" parses to
            // 12.0 and matches an id of 12, and if several items match, the last one wins.
            if (isNumeric(tag) && !TextUtils.isEmpty(tag)) {
                double tagId = Double.valueOf(tag);
                for (EmojiBean emojiItem : EmojiManager.getInstance().getEmojis()) {
                    if (tagId == emojiItem.getId()) {
                        image = emojiItem.getImage();
                    }
                }
            }
            // Non-numeric tags and unknown ids get this fixed quoted fallback string.
            if (TextUtils.isEmpty(image)) {
                image = "\"\uD83D\uDE0B\"";
            }
            images.add(image);
        }
        return images;
    }
}
