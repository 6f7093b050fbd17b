/*
 * Keeps services in memory, filed under each of their declared types, and hands back handles that
 * can later remove them. Registering copies the non-null property pairs into a synchronized map
 * shared with the returned handle, adds the entry to the list of every given type, and records
 * handle to entry; unregistering undoes both maps. Lookups use the exact class as key and require
 * every requested property pair to be present with an equal value. A read-write lock lets lookups
 * run together while registration and removal run alone.
 */
package com.ali.auth.third.core.registry.impl;

import com.ali.auth.third.core.registry.ServiceRegistration;
import com.ali.auth.third.core.registry.ServiceRegistry;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DefaultServiceRegistry implements ServiceRegistry {

    // registered service: its types, instance and properties
    static class ServiceEntry {
        /**
         * Same array passed to registerService; unregisterService walks it to find every type list
         * that holds this entry.
         */
        public Class<?>[] types;
        public Object     instance;

        /**
         * Synchronized map that is also held by the registration handle, so setProperties changes
         * which lookups this entry matches.
         */
        public Map<String, String> properties;
    }

    /**
     * Handle returned to callers and used as the key of the registrations map; it is identified
     * only by a random UUID, so two handles are equal only when they are the same registration.
     */
    static class DefaultServiceRegistration implements ServiceRegistration {

        private ServiceRegistry registry;
        /**
         * Random per instance; equals and hashCode depend only on this, which keeps the handle
         * stable as a HashMap key even when its properties change.
         */
        private final String                               id = UUID.randomUUID().toString();
        private Map<String, String>                        properties;

        public DefaultServiceRegistration(ServiceRegistry registry, Map<String, String> properties) {
            super();
            this.registry = registry;
            this.properties = properties;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            DefaultServiceRegistration other = (DefaultServiceRegistration) obj;
            if (!id.equals(other.id)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((id == null) ? 0 : id.hashCode());
            return result;
        }

        /**
         * Adds or overwrites pairs in the shared property map and skips null keys or values; keys
         * not in the given map stay. It takes no registry lock, and the map itself is
         * synchronized.
         */
        @Override
        public void setProperties(Map<String, String> map) {
            if (map == null) {
                return;
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public void unregister() {
            // A second call is harmless: unregisterService finds no entry and returns null.
            registry.unregisterService(this);
        }
    }

    // service type -> registered services
    private Map<Class<?>, List<ServiceEntry>> services = new HashMap<Class<?>, List<ServiceEntry>>();

    // registration -> registered service
    private Map<ServiceRegistration, ServiceEntry> registrations = new HashMap<ServiceRegistration, ServiceEntry>();

    /**
     * Guards both maps; the per-service property maps have their own synchronization.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    public DefaultServiceRegistry() {

    }

    /**
     * Validates and builds the entry outside the lock, then under the write lock appends it to the
     * list of each type. Lists keep registration order, so registering A then B for type X gives
     * [A, B], and an unfiltered getService for X returns A.
     */
    @Override
    public ServiceRegistration registerService(Class<?>[] types, Object instance, Map<String, String> properties) {
        if (types == null || types.length == 0 || instance == null) {
            throw new IllegalArgumentException("service types and instance must not be null");
        }

        ServiceEntry service = new ServiceEntry();
        service.instance = instance;
        service.types = types;
        // Synchronized because the handle's setProperties writes to it without the registry lock;
        // null keys and values are dropped by the copy below.
        service.properties = Collections.synchronizedMap(new HashMap<String, String>());

        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    service.properties.put(entry.getKey(), entry.getValue());
                }
            }
        }

        lock.writeLock().lock();
        try {
            for (Class<?> type : types) {
                List<ServiceEntry> list = services.get(type);
                if (list == null) {
                    list = new ArrayList<ServiceEntry>(2);
                    services.put(type, list);
                }
                list.add(service);
            }

            ServiceRegistration registration = new DefaultServiceRegistration(this, service.properties);
            registrations.put(registration, service);
            return registration;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns the removed instance, or null when the handle is null or already removed. For each
     * type it removes only the first entry identical to this one and drops the type key once its
     * list is empty, so lookups never see an empty list.
     */
    @Override
    public Object unregisterService(ServiceRegistration registration) {
        if (registration == null) {
            return null;
        }

        this.lock.writeLock().lock();
        try {
            ServiceEntry service = this.registrations.remove(registration);
            if (service == null) {
                return null;
            }
            if (service.types != null) {
                for (Class<?> type : service.types) {
                    List<ServiceEntry> list = this.services.get(type);
                    for (Iterator<ServiceEntry> iterator = list.iterator(); iterator.hasNext();) {
                        ServiceEntry serviceEntry = iterator.next();
                        if (serviceEntry == service) {
                            iterator.remove();
                            break;
                        }
                    }
                    if (list.size() == 0) {
                        this.services.remove(type);
                    }
                }
            }
            return service.instance;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Only the exact class key is searched, so a service is found only under the types listed when
     * it was registered. With no filter the first entry wins; otherwise the first entry whose
     * properties contain every filter pair, e.g. {env=prod} matches {env=prod, id=1} but not
     * {env=dev}.
     */
    @Override
    public <T> T getService(Class<T> clazz, Map<String, String> property) {
        this.lock.readLock().lock();
        try {
            List<ServiceEntry> list = this.services.get(clazz);
            {
                if (list == null || list.size() == 0) {
                    return null;
                }

                if (property == null || property.size() == 0) {
                    return clazz.cast(list.get(0).instance);
                }

                for (ServiceEntry service : list) {
                    boolean isEqual = true;
                    for (Map.Entry<String, String> entry : property.entrySet()) {
                        // A missing key reads as null and fails the match, so a filter pair never
                        // matches an absent property.
                        String val = service.properties.get(entry.getKey());
                        if (val == null || !val.equals(entry.getValue())) {
                            isEqual = false;
                            break;
                        }
                    }

                    if (isEqual) {
                        return clazz.cast(service.instance);
                    }
                }
                return null;
            }
        } finally {
            this.lock.readLock().unlock();
        }

    }

    /**
     * Same matching as getService but collects every match, in registration order; returns a
     * zero-length array rather than null when nothing matches.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T[] getServices(Class<T> clazz, Map<String, String> property) {
        this.lock.readLock().lock();
        try {
            List<ServiceEntry> list = this.services.get(clazz);
            if (list == null || list.size() == 0) {
                return (T[]) Array.newInstance(clazz, 0);
            } else {
                if (property == null || property.size() == 0) {
                    // Array.newInstance builds a real array of the requested component type, so
                    // the unchecked cast to T[] holds at runtime.
                    T[] instances = (T[]) Array.newInstance(clazz, list.size());

                    for (int i = 0, n = list.size(); i < n; i++) {
                        instances[i] = clazz.cast(list.get(i).instance);
                    }

                    return instances;
                } else {

                    List<T> tList = new ArrayList<T>(list.size());

                    for (ServiceEntry service : list) {

                        boolean isEqual = true;
                        for (Map.Entry<String, String> entry : property.entrySet()) {
                            String val = service.properties.get(entry.getKey());
                            if (val == null || !val.equals(entry.getValue())) {
                                isEqual = false;
                                break;
                            }
                        }

                        if (isEqual) {
                            tList.add(clazz.cast(service.instance));
                        }
                    }
                    return tList.toArray((T[]) Array.newInstance(clazz, tList.size()));
                }
            }
        } finally {
            this.lock.readLock().unlock();
        }
    }
}
