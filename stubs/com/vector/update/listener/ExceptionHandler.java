// Stand-in for update-app's ExceptionHandler, not served by any registry: told of a failed update check.
package com.vector.update.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
