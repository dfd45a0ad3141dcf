/*
 * Turns an OkHttp response into T, using a Type or Class given to the constructor or, with
 * neither, the type argument of the generic superclass of an anonymous subclass. convertResponse
 * sends parameterized types to parseParameterizedType, which unwraps BaseResponse and turns codes
 * it does not accept into exceptions. Classes go to parseClass, which returns String, JSONObject
 * and JSONArray directly and gives every other class to Gson, and all other Type kinds go to
 * parseType. A null body makes any parser return null.
 */
package com.garsavik.aic.common.util.callback;

import com.google.gson.stream.JsonReader;
import com.garsavik.aic.common.bean.BaseResponse;
import com.garsavik.aic.common.bean.SimpleResponse;
import com.garsavik.aic.common.request.okblh.convert.Converter;
import com.garsavik.aic.common.util.foundation.GsonUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析类
 *
 */
public class JsonConvert<T> implements Converter<T> {

    /**
     * Resolved lazily and cached here, so the generic-superclass lookup runs only on the first
     * conversion.
     */
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    @Override
    public T convertResponse(Response response) throws IOException, JSONException {

        if (type == null) {
            if (clazz == null){
                // Needs an anonymous subclass such as new JsonConvert<Foo>(){}; for a plain
                // JsonConvert the superclass is Object, and the cast below throws a
                // ClassCastException.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else return parseClass(response,clazz);
        }
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class){
            // A Type that is a plain Class, for example String.class, takes the same path as a
            // Class passed to the constructor.
            return parseClass(response,(Class) type);
        }else {
            // Reached for the remaining Type kinds, such as generic arrays, wildcards or type
            // variables, which Gson parses as given.
            return parseType(response, type);
        }
    }

    private T parseType(Response response, Type type) {
        if (type == null) return null;

        ResponseBody body = response.body();
        if (body == null) return null;

        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = GsonUtils.fromJson(jsonReader , type);
        response.close();
        return data;
    }

    /** 有数据和服务器约定的头数据和数据 */
    private T parseParameterizedType(Response response, ParameterizedType type) {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();  //basebean<T>   basebean
        Type typeArgument = type.getActualTypeArguments()[0]; //basebean<T>    T
        // Any other generic wrapper is parsed as a whole, and no result code is checked.
        if (rawType != BaseResponse.class) {
            //泛型格式不正确，格式要为以下格式：
            //new JsonCallback<BaseResponse<具体的数据类型>>(this)
            T t = GsonUtils.fromJson(jsonReader , type);
            response.close();
            return t;
        }
        // A Void payload is read as SimpleResponse and converted, so no code check happens on this
        // path.
        if (typeArgument == Void.class) {//无数据类型,表示没有data数据的情况（以  BaseResponse 为例,下面的也一样）
            SimpleResponse rowResult = GsonUtils.fromJson(jsonReader , SimpleResponse.class);
            response.close();
            //noinspection unchecked
            return (T) rowResult.toBaseResponse();
        }else {//有数据类型，表示有data
            BaseResponse rowResultDemo = GsonUtils.fromJson(jsonReader , type);
            response.close();
            long code = rowResultDemo.code;
            // Codes 0 and 200002 are returned as they are. Any other code, for example 5, throws
            // IllegalStateException with the code and the server message, which the caller
            // receives as a failed request.
            if (code == 0 || code == 200002) {//通常是请求成功
                //noinspection unchecked
                return (T) rowResultDemo;
            } else {
                 if (code == -100002){
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + rowResultDemo.message);
                }else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + rowResultDemo.message);
                }
            }
        }
    }


    /**
     * The String, JSONObject and JSONArray branches do not call response.close themselves;
     * body.string() reads the whole body and closes it.
     */
    private  T parseClass(Response response, Class<?> rawType) throws IOException, JSONException {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Only the Gson branch below reads jsonReader. String, JSONObject and JSONArray are built
        // from body.string() instead.
        if (rawType == String.class) {
            //noinspection unchecked
            return (T) body.string(); // 如果要获取并非json对象，例如上传文件的路径等内容
        } else if (rawType == JSONObject.class) {
            //noinspection unchecked
            return (T) new JSONObject(body.string());
        } else if(rawType == JSONArray.class){
            //noinspection unchecked
            return (T) new JSONArray(body.string());
        }else {
            //noinspection unchecked
            T t = (T) GsonUtils.fromJson(jsonReader , rawType);
            // Closed after Gson has consumed the reader, just as in the other Gson paths.
            response.close();
            return t;
        }
    }
}
