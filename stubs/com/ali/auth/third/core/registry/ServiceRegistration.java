// Stand-in for Ali auth's ServiceRegistration, not served by any registry: the handle the in-tree
// registry (registry/impl/DefaultServiceRegistry.java) hands out for a registered service.
package com.ali.auth.third.core.registry;

import java.util.Map;

public interface ServiceRegistration {
    void setProperties(Map<String, String> properties);

    void unregister();
}
