// Stand-in for Ali auth's service registry interface (obfuscated a_2), not served by any registry: the
// contract the in-tree registry/a/a_2.java and b_2.java implement.
package com.ali.auth.third.core.registry;

import java.util.Map;

public interface a_2 {
    // register a service under its types
    ServiceRegistration a(Class<?>[] types, Object service, Map<String, String> properties);

    // unregister; answers the service that was registered, or null
    Object a(ServiceRegistration registration);

    // the first service of the type whose properties match
    <T> T a(Class<T> type, Map<String, String> properties);

    // every service of the type whose properties match
    <T> T[] b(Class<T> type, Map<String, String> properties);
}
