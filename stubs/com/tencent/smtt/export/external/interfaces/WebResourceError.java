// Stand-in for Tencent X5's WebResourceError, not served by any registry: handed to onReceivedError; the app
// reads nothing from it.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
