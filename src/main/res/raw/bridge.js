(function () {
    var web = window.web = window.web || {};
    if (web.call) {
        return;
    }
    var callbacks = {};
    var seq = 0;
    // web.call(action, params, callback): the action runs in the app; callback gets {code, data|message}
    web.call = function (action, params, callback) {
        var id = null;
        if (callback) {
            id = 'cb_' + (++seq);
            callbacks[id] = callback;
            var timeout = 0;
            (web.actionList || []).forEach(function (a) {
                if (a.action === action) {
                    timeout = a.timeout;
                }
            });
            if (timeout > 0) {
                setTimeout(function () {
                    web._callback(id, {code: -2, message: 'timeout'});
                }, timeout);
            }
        }
        var answer = JSON.parse(prompt(JSON.stringify({method: action, params: params || {}, callbackId: id})) || '{"code":500}');
        if (answer.code !== 0 && id) {
            web._callback(id, answer);
        }
    };
    web._callback = function (id, result) {
        var callback = callbacks[id];
        if (callback) {
            delete callbacks[id];
            callback(result);
        }
    };
})();
