package com.ali.auth.third.core.registry.a;

import com.ali.auth.third.core.message.Message;
import com.ali.auth.third.core.registry.ServiceRegistration;
import com.ali.auth.third.core.trace.SDKLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class b_2 implements com.ali.auth.third.core.registry.a_2 {

	private com.ali.auth.third.core.registry.a_2 a;

	public b_2(com.ali.auth.third.core.registry.a_2 delegate) {
		super();
		this.a = delegate;
	}

	@Override
	public ServiceRegistration a(Class<?>[] types, Object service, Map<String, String> properties) {
		return this.a.a(types, service, properties);
	}

	@Override
	public Object a(ServiceRegistration registration) {
		return this.a.a(registration);
	}

	@Override
	public <T> T a(final Class<T> clazz, final Map<String, String> properties) {
		Object impl = this.a.a(clazz, properties);

		if (impl != null) {
			return (T) impl;
		} else {
			if (properties != null) {
				String isvScope = (String) properties.get("$isv_scope$");
				if (clazz.isInterface()) {
					impl = Proxy.newProxyInstance(b_2.class.getClassLoader(), new Class[] { clazz }, new InvocationHandler() {

						@Override
						public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
							// 重试
							Object svc = b_2.this.a.a(clazz, properties);
							if (svc == null) {
								String errorDetail;
								errorDetail = Message.create(17, clazz.getName(), properties != null ? properties.toString() : "").toString();
								SDKLogger.e("kernel", errorDetail);

								// 基本类型返回其默认值(0/false), 返回null会在调用处抛出空指针
								Class<?> returnType = method.getReturnType();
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

		return (T) impl;
	}

	@Override
	public <T> T[] b(Class<T> clazz, Map<String, String> properties) {
		return this.a.b(clazz, properties);
	}
}
