// Stand-in for update-app's ExceptionHandler (obfuscated i.a_2), not served by any registry: told of a failed update check.
package com.vector.update.i;

public interface a_2 {
    void a(Exception e);
}
