/*
 * OkHttp interceptor that copies each outgoing request, sets a fixed Authorization header, passes
 * the builder to HeaderBuilder.sign, and then forwards the rebuilt request and returns its
 * response unchanged.
 */
package auth.oauth;

import java.io.IOException;

import security.network.request.headers.HeaderBuilder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

    public String token;

    public AuthHeaderInterceptor(String authorization) {
        this.token = authorization;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        //获取到的request是旧的request对象
        Request original = chain.request();
        //生成新的Request对象，重新组装一下请求头
        Request.Builder builder = new Request.Builder(original)
                .header("Authorization", token);
        // Signing runs after the Authorization header is set, so it works on a builder that
        // already carries that header.
        HeaderBuilder.sign(builder);

        //执行新的请求
        Response response = chain.proceed(builder.build());
        return response;

    }
}
