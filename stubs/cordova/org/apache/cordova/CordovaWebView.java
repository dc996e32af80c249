// Stand-in for Cordova 2.x: CordovaWebView, a WebView with the cordova.exec bridge to the plugins in res/xml/config.xml.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The page's cordova.exec (stubs/cordova/cordova.js) calls exec through the JavaScript interface
 * "_cordovaNative". exec runs on the main looper: the service's plugin is made on first use with
 * its no-arg constructor, given cordova (the hosting Activity) and this view, and its execute is
 * called. Answers go back with cordova.callbackFromNative(id, ok, message) through
 * evaluateJavascript, never through loadUrl. Links stay inside the view.
 */
public class CordovaWebView extends WebView {
	public static final String BRIDGE_NAME = "_cordovaNative";

	private final CordovaInterface cordova;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** service name -> plugin class name, from res/xml/config.xml */
	private final Map<String, String> pluginClasses = new HashMap<String, String>();
	private final Map<String, CordovaPlugin> plugins = new HashMap<String, CordovaPlugin>();

	public CordovaWebView(Context context) {
		super(context);
		cordova = (CordovaInterface) context;
		setup();
	}

	public CordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cordova = (CordovaInterface) context;
		setup();
	}

	private void setup() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		// Pages under file:///android_asset call the app's server.
		settings.setAllowUniversalAccessFromFileURLs(true);
		setWebViewClient(new WebViewClient());
		addJavascriptInterface(this, BRIDGE_NAME);
		readPluginMap();
	}

	/** Reads <plugin name="SERVICE" value="CLASS"/> entries of the app's res/xml/config.xml. */
	private void readPluginMap() {
		int id = getResources().getIdentifier("config", "xml", getContext().getPackageName());
		XmlResourceParser xml = getResources().getXml(id);
		try {
			for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
				if (event == XmlPullParser.START_TAG && "plugin".equals(xml.getName()))
					pluginClasses.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
			}
		} catch (XmlPullParserException e) {
			throw new IllegalStateException("res/xml/config.xml", e);
		} catch (IOException e) {
			throw new IllegalStateException("res/xml/config.xml", e);
		} finally {
			xml.close();
		}
	}

	/**
	 * Called by the page (any thread); the plugin runs on the main looper.
	 *
	 * @param argsJson the action's arguments as a JSON array
	 * @param callbackId the id the page's cordova.js keeps the callbacks under
	 */
	@JavascriptInterface
	public void exec(final String service, final String action, final String argsJson, final String callbackId) {
		// Plugins run here on the main looper and the page's call returns at once, whereas Cordova
		// calls execute synchronously on the JavaScript bridge thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				runPlugin(service, action, argsJson, callbackId);
			}
		});
	}

	private void runPlugin(String service, String action, String argsJson, String callbackId) {
		CordovaPlugin plugin = plugins.get(service);
		if (plugin == null) {
			String className = pluginClasses.get(service);
			try {
				plugin = (CordovaPlugin) Class.forName(className).getConstructor().newInstance();
			} catch (Exception e) {
				// Unknown service, missing class or no no-arg constructor.
				sendCallback(callbackId, false, "Class not found");
				return;
			}
			// Fields are set directly and no initialize hook runs, unlike Cordova, which calls the
			// plugin's initialize(cordova, webView).
			plugin.cordova = cordova;
			plugin.webView = this;
			plugins.put(service, plugin);
		}
		try {
			if (!plugin.execute(action, new JSONArray(argsJson), new CallbackContext(callbackId, this)))
				sendCallback(callbackId, false, "Invalid action");
		} catch (JSONException e) {
			sendCallback(callbackId, false, "JSON error");
		}
	}

	/**
	 * Answers the page's callback (from any thread). cordova.js keeps only the first answer to an
	 * id.
	 */
	public void sendCallback(String callbackId, boolean ok, String message) {
		final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + ok + ","
				+ JSONObject.quote(message) + ");";
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				evaluateJavascript(js, null);
			}
		});
	}
}
