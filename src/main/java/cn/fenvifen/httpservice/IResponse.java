/*
 * Response envelope holding the header and the raw JSON body, which is turned into the typed body
 * B on first use and then cached. The target type comes from the subclass's generic superclass, so
 * only subclasses that fix B can parse.
 */
package cn.fenvifen.httpservice;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Types;
import com.altevan.basekit.gson.GsonSkip;
import com.altevan.basekit.gson.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class IResponse<B> {

    @GsonSkip
    B parsedBody;
    Header header;
    JsonElement body;
    @GsonSkip
    private Type mType;

    public IResponse() {
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * For class Foo extends IResponse<Bar> this gives Bar; an IResponse created directly has
     * Object as superclass and gets null.
     */
    Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            return null;
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }


    public void setHeader(Header header) {
        this.header = header;
    }

    public Header getHeader() {
        // Reading the header also triggers the body parse.
        getBody();
        return header;
    }

    public void setBody(JsonElement element) {
        this.body = element;
    }

    public void setBody(B body) {
        parsedBody = body;
    }

    @SuppressWarnings("unchecked")
    public B getBody() {
        if (parsedBody != null) {
            return parsedBody;
        }
        // Null or primitive JSON gives null, and nothing is cached, so the check repeats on the
        // next call.
        if (body == null || body.isJsonNull() || body.isJsonPrimitive()) {
            return null;
        }
        if (mType == null) {
            return null;
        }
        try {
            parsedBody = (B) GsonUtils.getGson().fromJson(body, mType);
        } catch (Exception e) {
            // 解析失败时创建空的body
            try {
                if (mType instanceof Class) {
                    // On a parse error a plain Class type gets an empty instance from its no-arg
                    // constructor; a generic type or a failed construction leaves null.
                    parsedBody = (B) ((Class<?>) mType).newInstance();
                }
            } catch (Exception e1) {

            }
        }
        return parsedBody;
    }

    @SuppressWarnings("unchecked")
    public <R extends IResponse> R prepare() {
        getBody();
        return (R) this;
    }

    public boolean isSuccess() {
        return getHeader().getCode() == 0;
    }

    public final String toJSON() {
        getBody();
        return GsonUtils.getGson().toJson(this);
    }
}
