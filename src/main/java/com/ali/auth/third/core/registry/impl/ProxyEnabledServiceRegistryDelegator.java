/*
 * Wraps another registry and passes every call straight through, except that a failed getService
 * with a non-null property map for an interface type returns a dynamic proxy instead of null. The
 * proxy repeats the lookup on each method call and forwards to the service once it exists, so
 * callers can hold a reference before registration happens.
 */
package com.ali.auth.third.core.registry.impl;

import com.ali.auth.third.core.message.Message;
import com.ali.auth.third.core.registry.ServiceRegistration;
import com.ali.auth.third.core.registry.ServiceRegistry;
import com.ali.auth.third.core.trace.SDKLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class ProxyEnabledServiceRegistryDelegator implements ServiceRegistry {

	private ServiceRegistry delegate;

	public ProxyEnabledServiceRegistryDelegator(ServiceRegistry delegate) {
		super();
		this.delegate = delegate;
	}

	@Override
	public ServiceRegistration registerService(Class<?>[] types, Object service, Map<String, String> properties) {
		return this.delegate.registerService(types, service, properties);
	}

	@Override
	public Object unregisterService(ServiceRegistration registration) {
		return this.delegate.unregisterService(registration);
	}

	@Override
	public <T> T getService(final Class<T> clazz, final Map<String, String> properties) {
		Object impl = this.delegate.getService(clazz, properties);

		if (impl != null) {
			return (T) impl;
		} else {
			if (properties != null) {
				if (clazz.isInterface()) {
					// The handler captures clazz and properties, so each call repeats the same
					// filtered lookup.
					impl = Proxy.newProxyInstance(ProxyEnabledServiceRegistryDelegator.class.getClassLoader(), new Class[] { clazz }, new InvocationHandler() {

						@Override
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							// 重试
							Object svc = ProxyEnabledServiceRegistryDelegator.this.delegate.getService(clazz, properties);
							if (svc == null) {
								String errorDetail;
								errorDetail = Message.create(17, clazz.getName(), properties != null ? properties.toString() : "").toString();
								SDKLogger.e("kernel", errorDetail);

								// 基本类型返回其默认值(0/false), 返回null会在调用处抛出空指针
								Class<?> returnType = method.getReturnType();
								// Array.newInstance zero-fills, so element 0 is the type's
								// default, e.g. 0 for int or false for boolean; void and object
								// return types yield null.
								return returnType.isPrimitive() && returnType != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returnType, 1), 0) : null;
							} else {
								return method.invoke(svc, args);
							}
						}
					});

					return clazz.cast(impl);

				}
			}
		}

		// Reached when nothing was found and properties is null or clazz is not an interface, so
		// impl is null here.
		return (T) impl;
	}

	@Override
	public <T> T[] getServices(Class<T> clazz, Map<String, String> properties) {
		return this.delegate.getServices(clazz, properties);
	}
}
