/*
 * Bridges page JavaScript to static Java methods. Once a page load passes 25% progress,
 * onProgressChanged injects the script from buildJs. Each call the page then makes arrives as a
 * JSON prompt; onJsPrompt hands it to invoke, which picks a matching method, converts the
 * arguments with toJava and runs it. The JSON built by answer becomes the prompt's return value in
 * the page. Function arguments become JsCallback objects that can call into the page later.
 */
package com.garbedor.library.js;

import android.net.Uri;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 网页与app的桥：页面加载时注入名为injectedName的JS对象，它的每个方法对应injectedCls中
 * 第一个参数为WebView的public static方法；网页调用时以prompt发来
 * {"method":名称,"types":[JS类型...],"args":[参数...]}（JS函数参数以回调编号传来，转成JsCallback），
 * 结果以{"code":200,"result":返回值}（出错时code为500）经result.confirm返回。
 */
public class InjectedChromeClient extends WebChromeClient {
    private static final String TAG = "InjectedChromeClient";
    private static final Gson GSON = new Gson();

    private final String mInjectedName;
    private final Class mInjectedCls;
    private final String mJs;
    /**
     * True once the script is injected for the current load.
     */
    private boolean mIsInjected;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        mInjectedName = injectedName;
        mInjectedCls = injectedCls;
        mJs = buildJs();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress at or below 25 counts as a new load. For example, 10 clears the flag, 30
        // injects the script, and 80 finds the flag set and does nothing.
        if (newProgress <= 25) {
            mIsInjected = false;
        } else if (!mIsInjected) {
            view.loadUrl("javascript:" + mJs);
            mIsInjected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        JsonObject call;
        try {
            call = new JsonParser().parse(message).getAsJsonObject();
        } catch (Exception e) {
            call = null;
        }
        // Prompts that are not bridge calls, such as a page's own prompt(), get the default
        // WebChromeClient handling.
        if (call == null || !call.has("method")) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(invoke(view, call));
        return true;
    }

    /**
     * 旧版WebView的文件选择入口；默认不选择文件
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    private String invoke(WebView view, JsonObject call) {
        String name = call.get("method").getAsString();
        JsonArray types = call.has("types") ? call.getAsJsonArray("types") : new JsonArray();
        JsonArray args = call.has("args") ? call.getAsJsonArray("args") : new JsonArray();
        for (Method method : mInjectedCls.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // Overloads are first told apart by count. The WebView fills the first parameter, so a
            // call with two args needs three parameters.
            if (!isBridgeMethod(method) || !method.getName().equals(name) || params.length != args.size() + 1) {
                continue;
            }
            Object[] values = new Object[params.length];
            values[0] = view;
            try {
                for (int i = 0; i < args.size(); i++) {
                    String type = i < types.size() ? types.get(i).getAsString() : "";
                    values[i + 1] = toJava(view, params[i + 1], type, args.get(i));
                }
            } catch (RuntimeException e) {
                continue; // 参数类型与这个重载不符
            }
            try {
                Object ret = method.invoke(null, values);
                // A void method answers with a JSON null. Any other return value goes through
                // Gson, so a returned object reaches the page as a JSON object.
                return answer(200, method.getReturnType() == void.class ? JsonNull.INSTANCE : GSON.toJsonTree(ret));
            } catch (Exception e) {
                // Reflection wraps the method's own exception in InvocationTargetException, so its
                // cause is what gets logged and reported.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                Log.e(TAG, "call " + name + " failed", cause);
                return answer(500, new JsonPrimitive("call " + name + " failed: " + cause));
            }
        }
        // Reached when no overload matches by name, count and argument types; the page's stub then
        // throws an Error.
        return answer(500, new JsonPrimitive("no method " + name + " with " + args.size() + " arguments"));
    }

    private Object toJava(WebView view, Class<?> type, String jsType, JsonElement value) {
        // A function argument fits only a JsCallback parameter, and a JsCallback parameter takes
        // only a function. A mismatch either way throws, so invoke moves on to the next overload.
        if ("function".equals(jsType) != (type == JsCallback.class)) {
            throw new IllegalArgumentException(jsType + " for " + type);
        }
        if (type == JsCallback.class) {
            // The page sent the function's number as a string, such as "1". JsCallback sends it
            // back so the page can find the stored function.
            return new JsCallback(view, mInjectedName, value.getAsString());
        }
        if (value.isJsonNull()) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null for " + type);
            }
            return null;
        }
        if (type == String.class) {
            // A JSON primitive is passed as its text, so 3 becomes "3". An object or array is
            // passed as its JSON text.
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        // Gson's conversion errors are runtime exceptions, so they also send invoke on to the next
        // overload.
        return GSON.fromJson(value, type);
    }

    private static String answer(int code, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("result", result);
        return answer.toString();
    }

    private static boolean isBridgeMethod(Method method) {
        Class<?>[] params = method.getParameterTypes();
        return Modifier.isStatic(method.getModifiers()) && params.length > 0 && params[0] == WebView.class;
    }

    /**
     * 注入的JS：对象的每个方法把调用以prompt(JSON)发给app；callback(id,args)供JsCallback回调网页函数
     */
    private String buildJs() {
        Set<String> names = new LinkedHashSet<>();
        for (Method method : mInjectedCls.getMethods()) {
            if (isBridgeMethod(method)) {
                // Overloads that share a name get one stub, and LinkedHashSet keeps the order from
                // getMethods.
                names.add(method.getName());
            }
        }
        // The window check stops a second injection on the same page from replacing b and losing
        // its stored functions. In c, each argument's typeof is recorded, with null sent as
        // 'null'. A function is stored in b.f under a new number, and that number is sent in its
        // place. The answer is parsed, and c throws unless its code is 200.
        StringBuilder js = new StringBuilder("(function(){if(window.").append(mInjectedName).append(")return;")
                .append("var b={f:{},n:0};")
                .append("function c(m,a){var t=[],v=[];for(var i=0;i<a.length;i++){var x=a[i],")
                .append("y=x==null?'null':typeof x;if(y=='function'){b.f[++b.n]=x;x=''+b.n;}t.push(y);v.push(x);}")
                .append("var r=JSON.parse(prompt(JSON.stringify({method:m,types:t,args:v})));")
                .append("if(r.code!=200)throw new Error(r.result);return r.result;}")
                .append("b.callback=function(id,a){var f=b.f[id];if(f)f.apply(b,a);};");
        for (String name : names) {
            js.append("b.").append(name).append("=function(){return c('").append(name).append("',arguments);};");
        }
        return js.append("window.").append(mInjectedName).append("=b;})()").toString();
    }
}
