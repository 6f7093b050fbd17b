package com.ali.auth.third.core.registry.a;

import com.ali.auth.third.core.registry.ServiceRegistration;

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

public class a_2 implements com.ali.auth.third.core.registry.a_2 {

    // registered service: its types, instance and properties
    static class b_2 {
        public Class<?>[] a;
        public Object     b;

        public Map<String, String> c;
    }

    static class a_3 implements ServiceRegistration {

        private com.ali.auth.third.core.registry.a_2 b;
        private final String                               a = UUID.randomUUID().toString();
        private Map<String, String>                        c;

        public a_3(com.ali.auth.third.core.registry.a_2 registry, Map<String, String> properties) {
            super();
            this.b = registry;
            this.c = properties;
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
            a_3 other = (a_3) obj;
            if (!a.equals(other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((a == null) ? 0 : a.hashCode());
            return result;
        }

        @Override
        public void setProperties(Map<String, String> map) {
            if (map == null) {
                return;
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    c.put(entry.getKey(), entry.getValue());
                }
            }
        }

        @Override
        public void unregister() {
            b.a(this);
        }
    }

    // service type -> registered services
    private Map<Class<?>, List<b_2>> a = new HashMap<Class<?>, List<b_2>>();

    // registration -> registered service
    private Map<ServiceRegistration, b_2> b = new HashMap<ServiceRegistration, b_2>();

    private ReadWriteLock c = new ReentrantReadWriteLock();

    public a_2() {

    }

    @Override
    public ServiceRegistration a(Class<?>[] types, Object instance, Map<String, String> properties) {
        if (types == null || types.length == 0 || instance == null) {
            throw new IllegalArgumentException("service types and instance must not be null");
        }

        b_2 service = new b_2();
        service.b = instance;
        service.a = types;
        service.c = Collections.synchronizedMap(new HashMap<String, String>());

        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    service.c.put(entry.getKey(), entry.getValue());
                }
            }
        }

        c.writeLock().lock();
        try {
            for (Class<?> type : types) {
                List<b_2> list = a.get(type);
                if (list == null) {
                    list = new ArrayList<a_2.b_2>(2);
                    a.put(type, list);
                }
                list.add(service);
            }

            ServiceRegistration registration = new a_3(this, service.c);
            b.put(registration, service);
            return registration;
        } finally {
            c.writeLock().unlock();
        }
    }

    @Override
    public Object a(ServiceRegistration registration) {
        if (registration == null) {
            return null;
        }

        this.c.writeLock().lock();
        try {
            b_2 service = this.b.remove(registration);
            if (service == null) {
                return null;
            }
            if (service.a != null) {
                for (Class<?> type : service.a) {
                    List<b_2> list = this.a.get(type);
                    for (Iterator<b_2> iterator = list.iterator(); iterator.hasNext();) {
                        b_2 serviceEntry = (b_2) iterator.next();
                        if (serviceEntry == service) {
                            iterator.remove();
                            break;
                        }
                    }
                    if (list.size() == 0) {
                        this.a.remove(type);
                    }
                }
            }
            return service.b;
        } finally {
            this.c.writeLock().unlock();
        }
    }

    @Override
    public <T> T a(Class<T> clazz, Map<String, String> property) {
        this.c.readLock().lock();
        try {
            List<b_2> list = (List<b_2>) this.a.get(clazz);
            {
                if (list == null || list.size() == 0) {
                    return null;
                }

                if (property == null || property.size() == 0) {
                    return clazz.cast(list.get(0).b);
                }

                for (b_2 service : list) {
                    boolean isEqual = true;
                    for (Map.Entry<String, String> entry : property.entrySet()) {
                        String val = service.c.get(entry.getKey());
                        if (val == null || !val.equals(entry.getValue())) {
                            isEqual = false;
                            break;
                        }
                    }

                    if (isEqual) {
                        return clazz.cast(service.b);
                    }
                }
                return null;
            }
        } finally {
            this.c.readLock().unlock();
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T[] b(Class<T> clazz, Map<String, String> property) {
        this.c.readLock().lock();
        try {
            List<b_2> list = (List<b_2>) this.a.get(clazz);
            if (list == null || list.size() == 0) {
                return (T[]) Array.newInstance(clazz, 0);
            } else {
                if (property == null || property.size() == 0) {
                    T[] instances = (T[]) Array.newInstance(clazz, list.size());

                    for (int i = 0, n = list.size(); i < n; i++) {
                        instances[i] = clazz.cast(list.get(i).b);
                    }

                    return instances;
                } else {

                    List<T> tList = new ArrayList<T>(list.size());

                    for (b_2 service : list) {

                        boolean isEqual = true;
                        for (Map.Entry<String, String> entry : property.entrySet()) {
                            String val = service.c.get(entry.getKey());
                            if (val == null || !val.equals(entry.getValue())) {
                                isEqual = false;
                                break;
                            }
                        }

                        if (isEqual) {
                            tList.add(clazz.cast(service.b));
                        }
                    }
                    T[] instances = tList.toArray((T[]) Array.newInstance(clazz, tList.size()));
                    return instances;
                }
            }
        } finally {
            this.c.readLock().unlock();
        }
    }
}
