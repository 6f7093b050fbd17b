// Stand-in for Ali auth's ServiceRegistry interface, not served by any registry: the contract the in-tree
// registry/impl/DefaultServiceRegistry.java and ProxyEnabledServiceRegistryDelegator.java implement.
package com.ali.auth.third.core.registry;

import java.util.Map;

public interface ServiceRegistry {
    // register a service under its types
    ServiceRegistration registerService(Class<?>[] types, Object service, Map<String, String> properties);

    // unregister; answers the service that was registered, or null
    Object unregisterService(ServiceRegistration registration);

    // the first service of the type whose properties match
    <T> T getService(Class<T> type, Map<String, String> properties);

    // every service of the type whose properties match
    <T> T[] getServices(Class<T> type, Map<String, String> properties);
}
