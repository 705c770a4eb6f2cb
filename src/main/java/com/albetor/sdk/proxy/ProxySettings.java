/*
 * Points WebView's HTTP traffic at a given proxy host and port, or removes that setting, by
 * reflecting on hidden framework classes. On API 14 and later it posts a ProxyProperties object to
 * WebViewCore.sendStaticMessage. On older releases it writes an HttpHost into the mProxyHost field
 * of the RequestQueue held by android.webkit.Network. applySystemProxy clears the setting, then
 * reapplies the device's default proxy when one exists.
 */
package com.albetor.sdk.proxy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.albetor.sdk.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.HttpHost;

public final class ProxySettings {

    private static final String TAG = "Mato.ProxySettings";
	/**
	 * Message code sent with every ProxyProperties object, or with null, to sendStaticMessage.
	 */
	private static int proxyMessageCode = 193;

	/**
	 * Returns true once the proxy is handed to WebView; any reflection failure is logged and
	 * becomes false instead of an exception.
	 */
	public static boolean setProxy(Context context, String host, int port) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Class.forName throws ClassNotFoundException rather than returning null, so a
                // missing class lands in the catch below.
                Class webViewCoreClass = Class.forName("android.webkit.WebViewCore");
				Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");

				if(webViewCoreClass != null && proxyPropertiesClass != null) {

					// getDeclaredMethod finds non-public methods of this class; setAccessible
					// below allows calling them.
					Method m = webViewCoreClass.getDeclaredMethod("sendStaticMessage",
							new Class[] { Integer.TYPE, Object.class });

					Constructor c = proxyPropertiesClass.getConstructor(new Class[] { String.class, Integer.TYPE, String.class });

					m.setAccessible(true);
					c.setAccessible(true);

					// The third ProxyProperties argument is null; sendStaticMessage is static, so
					// invoke receives a null target.
					Object properties = c.newInstance(host, port, null);
					m.invoke(null, proxyMessageCode, properties);
					return true;

				} else {
					return false;
				}

			}

			// Before API 14, the proxy is set on the RequestQueue instead.
			Object requestQueueObject = getWebViewRequestQueue(context);
			if (requestQueueObject != null) {
				//Create Proxy config object and set it into request Q
				HttpHost httpHost = new HttpHost(host, port, "http");
                setFieldValue(requestQueueObject, "mProxyHost", httpHost);
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			Logger.error(TAG, "error setting up webkit proxying"+e.getMessage());
			return false;
		}
	}


	/*
	 * Sends the proxy properties to WebViewCore.
	 */
	private static boolean sendProxyMessage(String host, int port) throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException {

		// Same steps as setProxy's API 14 branch, but reflection exceptions propagate to the
		// caller instead of becoming false.
		Class webViewCoreClass = Class.forName("android.webkit.WebViewCore");
		Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");

		if(webViewCoreClass != null && proxyPropertiesClass != null) {

            Method m = webViewCoreClass.getDeclaredMethod("sendStaticMessage",
                    new Class[] { Integer.TYPE, Object.class });

			Constructor c = proxyPropertiesClass.getConstructor(new Class[] { String.class, Integer.TYPE, String.class });

            m.setAccessible(true);
            c.setAccessible(true);

            Object properties = c.newInstance(host, port, null);
            m.invoke(null, proxyMessageCode, properties);
            return true;

		} else {
			return false;
		}

	}


	/*
	 * get the instance of the request q, and return it
	 */
	private static Object getWebViewRequestQueue(Context ctx) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

		Class networkClass = Class.forName("android.webkit.Network");
		if(networkClass != null) {

			// Calls the static Network.getInstance(Context); a null result gives null, which
			// callers treat as no queue.
			Object networkObject = invokeMethod(networkClass, "getInstance", new Object[]{ctx}, Context.class);
			if (networkObject != null) {

				// Get RequestQueue instance
				Object requestQueueObject = getFieldValue(networkObject, "mRequestQueue");
				// mRequestQueue is read from the fields declared by Network's runtime class.
				return requestQueueObject;
			}
		}
		return null;

	}


	/*
	 * Invokes a public method; when a Class is passed, the method is looked up on that class itself.
	 */
	private static Object invokeMethod(Object object, String methodName, Object[] params, Class<?>... types) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

		// A Class argument means a static method on that class; otherwise the lookup uses the
		// object's runtime class. getMethod sees only public methods, inherited ones included.
		Class c = object instanceof Class ? (Class)object : object.getClass();
		if(types != null) {

			// The types must match the declared parameter types exactly.
			Method method = c.getMethod(methodName, types);
			return method.invoke(object, params);
		} else {
			Method method = c.getMethod(methodName);
			return method.invoke(object);
		}

	}


	private static Object getFieldValue(Object object, String fieldName) throws IllegalAccessException, NoSuchFieldException {
		// getDeclaredField searches only the runtime class, not its superclasses, so a field
		// declared in a parent throws NoSuchFieldException.
		Field f = object.getClass().getDeclaredField(fieldName);
		f.setAccessible(true);
		return f.get(object);
	}

	private static void setFieldValue(Object object, String fieldName, Object fieldValue) throws IllegalAccessException,  NoSuchFieldException {
		Field f = object.getClass().getDeclaredField(fieldName);
		f.setAccessible(true);
		f.set(object, fieldValue);
	}

    /**
     * Reflection exceptions propagate from here; shutdownServer, the caller in this document,
     * swallows them.
     */
    public static void applySystemProxy(Context ctx) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Object requestQueueObject = getWebViewRequestQueue(ctx);
            if (requestQueueObject != null) {
                // A null mProxyHost removes the proxy on older releases.
                setFieldValue(requestQueueObject, "mProxyHost", null);
            }
        } else {
            Class webViewCoreClass = Class.forName("android.webkit.WebViewCore");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            if (webViewCoreClass != null && proxyPropertiesClass != null) {
                Method m = webViewCoreClass.getDeclaredMethod("sendStaticMessage",
                        new Class[] { Integer.TYPE, Object.class });
                Constructor c = proxyPropertiesClass.getConstructor(new Class[] { String.class, Integer.TYPE, String.class });
                m.setAccessible(true);
                c.setAccessible(true);
                // Clear the proxy
                Object properties = null;
                // Sending null properties with the same message code clears the proxy on API 14
                // and later.
                m.invoke(null, proxyMessageCode, properties);
            }
        }

        String host = android.net.Proxy.getDefaultHost();
        int port = android.net.Proxy.getDefaultPort();
        if (!TextUtils.isEmpty(host) && port != -1) {
            setProxy(ctx, host, port);
        }
    }
}
