/*
 * Wraps Gson for JSON conversion. getObj reads a string leniently into any Type, getJsonByGson
 * serialises an object, and getArrayList reads a JSON array into an ArrayList whose element type
 * comes from the subclass's type argument. The static type() helper builds the ParameterizedType
 * that getArrayList hands to Gson. In the two static converters, a failure logs each stack frame
 * and is rethrown as MyException carrying the matching ResponseConstant pair.
 */
package com.gallatix.smart.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.gallatix.smart.https.MyException;
import com.gallatix.smart.https.ResponseConstant;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 获取泛型相应的Bean类
 *
 */
public class GsonTools<T> {
    /**
     * 动态生成泛型的type
     *
     * @param raw  类型
     * @param args 泛型参数
     */
    public static ParameterizedType type(final Class raw, final Type... args) {
        // Gson reads the raw type and the type arguments from this object; a null owner type marks
        // a top-level class such as ArrayList.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * 转成对象
     *
     * @param josn
     */
    public static Object getObj(String josn, Type type) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(josn));  //设置数据不严格遵循格式
            // Lenient mode also accepts text that strict JSON rejects, such as unquoted names or
            // single-quoted strings.
            reader.setLenient(true);
            return gson.fromJson(reader, type);
        } catch (Exception exception) {
            StackTraceElement[] elements = exception.getStackTrace();
            for (StackTraceElement element : elements) {
                com.seltazo.basetool.utils.LogUtils.e(element.toString());
            }
            throw new MyException(ResponseConstant.JSON_PARSE_ERR[0], ResponseConstant.JSON_PARSE_ERR[1]);
        }
    }

    /**
     * 将传入的对象解析成json字符串
     *
     * @param obj
     */
    public static String getJsonByGson(Object obj) {
        Gson gson = new Gson();
        try {
            return gson.toJson(obj);
        } catch (Exception exception) {
            StackTraceElement[] elements = exception.getStackTrace();
            for (StackTraceElement element : elements) {
                com.seltazo.basetool.utils.LogUtils.e(element.toString());
            }
            throw new MyException(ResponseConstant.JSON_ERR[0], ResponseConstant.JSON_ERR[1]);
        }
    }

    public ArrayList<T> getArrayList(String data) {
        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<>();
        // T survives erasure only in an anonymous subclass, new GsonTools<Bean>() {}; a plain
        // instance reads the elements as maps, as before.
        Type superclass = getClass().getGenericSuperclass();
        Type item = superclass instanceof ParameterizedType ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        // Exceptions here are not turned into MyException, and null or empty data yields null
        // rather than an empty list.
        ArrayList<T> list2 = gson.fromJson(data, type(ArrayList.class, item));//这里该实例只能new出来,不能使用对应获取到的对象,否则编译器不认T是对象)
        return list2;
    }
}
