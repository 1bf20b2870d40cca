(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;
    var defaultHandler = null;

    function toJava(message) {
        // web.handleMessageFromJs(callbackId, data, handlerName, responseId, responseData)
        if (window.web && window.web.handleMessageFromJs) {
            window.web.handleMessageFromJs(message.callbackId || null, message.data === undefined ? null : message.data,
                message.handlerName || null, message.responseId || null,
                message.responseData === undefined ? null : message.responseData);
        }
    }

    function send(data, responseCallback, handlerName) {
        var message = {data: typeof data === 'string' ? data : JSON.stringify(data)};
        if (handlerName) {
            message.handlerName = handlerName;
        }
        if (responseCallback) {
            var callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        toJava(message);
    }

    function handleMessageFromJava(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
                delete callbacks[message.responseId];
            }
            return;
        }
        var responseCallback;
        if (message.callbackId) {
            var callbackId = message.callbackId;
            responseCallback = function (responseData) {
                toJava({responseId: callbackId, responseData: responseData});
            };
        }
        var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
        if (handler) {
            handler(message.data, responseCallback);
        }
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) {
            defaultHandler = handler;
        },
        send: function (data, responseCallback) {
            send(data, responseCallback);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, responseCallback) {
            send(data, responseCallback, name);
        },
        _handleMessageFromJava: handleMessageFromJava
    };
    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    event.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(event);
})();
