/*
 * Sends form-encoded POST requests to the server and turns the JSON reply into a result class with
 * Gson. The body comes from an object's public fields or from a string map. send builds the URL,
 * posts, and returns the parsed result only when it has a non-null state. Otherwise it returns a
 * new result with state "0" and a network failure message. Because both paths cast to it, the
 * result type must extend InvokeResult and have a no-argument constructor.
 */
package com.example.xlwisschool.config;

import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.util.CommonUtil;
import com.google.gson.Gson;

/**
 * 接口请求：表单POST请求参数，应答JSON转换为结果类；失败时返回state为"0"的结果
 */
public class ApiClient {

	public static <T> T postData(String action, Object request, Class<T> type) {
		return send(action, encodeObject(request), type);
	}

	public static <T> T requestWithObject(String action, Object request, Class<T> type) {
		return send(action, encodeObject(request), type);
	}

	/**
	 * HashMap iteration order is unspecified, so the parameters in the body may not follow
	 * insertion order; null values are skipped by append.
	 */
	public static <T> T requestWithParams(String action, HashMap<String, String> params, Class<T> type) {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			append(body, entry.getKey(), entry.getValue());
		}
		return send(action, body.toString(), type);
	}

	/** 对象的公有非静态非空字段，列表和数组按 name[] 重复 */
	private static String encodeObject(Object request) {
		StringBuilder body = new StringBuilder();
		// A String or null request sends an empty body, so the string's contents are never posted.
		if (request == null || request instanceof String) {
			return "";
		}
		try {
			for (Field field : request.getClass().getFields()) {
				Object value = field.get(request);
				if (value == null || Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				if (value instanceof List) {
					for (Object item : (List<?>) value) {
						// Each element repeats the key. A field tags holding a and b gives
						// tags%5B%5D=a&tags%5B%5D=b, because URLEncoder also encodes the brackets.
						append(body, field.getName() + "[]", item);
					}
				} else if (value.getClass().isArray()) {
					for (int i = 0; i < Array.getLength(value); i++) {
						append(body, field.getName() + "[]", Array.get(value, i));
					}
				} else {
					append(body, field.getName(), value);
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return body.toString();
	}

	private static void append(StringBuilder body, String name, Object value) {
		if (value == null) {
			return;
		}
		try {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static <T> T send(String action, String body, Class<T> type) {
		// An action starting with "/" is appended as a path; any other action becomes a query, so
		// "user.login" gives baseApiUrl + "/index.php?user.login".
		String url = AppConfig.baseApiUrl + (action.startsWith("/") ? action : "/index.php?" + action);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() == 200) {
				String reply = new String(CommonUtil.readStream(conn.getInputStream()), "UTF-8");
				T result = new Gson().fromJson(reply, type);
				// A reply that parses to null or has no state ends in failure, the same as a
				// network error. A call made on the Android main thread also ends there, because
				// the network exception it raises is caught.
				if (result != null && ((InvokeResult) result).state != null) {
					return result;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return failure(type);
	}

	private static <T> T failure(Class<T> type) {
		try {
			T result = type.newInstance();
			((InvokeResult) result).state = "0";
			((InvokeResult) result).msg = "网络连接失败";
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
