// Stand-in for Umeng push's UMessage, not served by any registry: the fields the app reads from a push message.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
}
