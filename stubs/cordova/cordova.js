// Stand-in for Cordova 2.x's cordova.js: cordova.exec(success, fail, service, action, args) over the Java bridge _cordovaNative, and the deviceready event.
var cordova = (function () {
	var callbacks = {};
	var nextId = 0;
	var ready = false;

	// deviceready fires once the page has loaded; a listener added later is called at once.
	var addListener = document.addEventListener;
	document.addEventListener = function (type, listener, capture) {
		if (type === 'deviceready' && ready) {
			setTimeout(listener, 0);
			return;
		}
		addListener.call(document, type, listener, capture);
	};
	addListener.call(document, 'DOMContentLoaded', function () {
		ready = true;
		var event = document.createEvent('Events');
		event.initEvent('deviceready', false, false);
		document.dispatchEvent(event);
	}, false);

	return {
		exec: function (success, fail, service, action, args) {
			var id = service + (nextId++);
			callbacks[id] = { success: success, fail: fail };
			_cordovaNative.exec(service, action, JSON.stringify(args || []), id);
		},
		// Called by the Java side; only the first answer to an id is delivered.
		callbackFromNative: function (id, ok, message) {
			var callback = callbacks[id];
			if (!callback) {
				return;
			}
			delete callbacks[id];
			var f = ok ? callback.success : callback.fail;
			if (typeof f === 'function') {
				f(message);
			}
		}
	};
})();
