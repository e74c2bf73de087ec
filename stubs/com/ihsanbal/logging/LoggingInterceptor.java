package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Stand-in for the logging library's OkHttp interceptor: when loggable it hands the call to
 * okhttp's HttpLoggingInterceptor, logging request lines ("-->") under the request tag and response
 * lines ("<--") under the response tag at the given android.util.Log priority; otherwise it passes
 * the call through untouched.
 */
public class LoggingInterceptor implements Interceptor {
    private final boolean loggable;
    private final HttpLoggingInterceptor logging;

    private LoggingInterceptor(Builder builder) {
        loggable = builder.loggable;
        logging = new HttpLoggingInterceptor(message -> Log.println(builder.priority,
                message.startsWith("<--") ? builder.responseTag : builder.requestTag, message));
        logging.setLevel(HttpLoggingInterceptor.Level.valueOf(builder.level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return loggable ? logging.intercept(chain) : chain.proceed(chain.request());
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
