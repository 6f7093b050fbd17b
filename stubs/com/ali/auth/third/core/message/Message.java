// Stand-in for Ali auth's Message, not served by any registry: a coded message whose text names the code
// and its arguments.
package com.ali.auth.third.core.message;

import java.util.Arrays;

public class Message {
    private final int code;
    private final Object[] args;

    private Message(int code, Object[] args) {
        this.code = code;
        this.args = args;
    }

    public static Message create(int code, Object... args) {
        return new Message(code, args);
    }

    @Override
    public String toString() {
        return "message " + code + (args == null || args.length == 0 ? "" : " " + Arrays.toString(args));
    }
}
