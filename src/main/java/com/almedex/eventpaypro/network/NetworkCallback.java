package com.almedex.eventpaypro.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A 2xx response goes to onSuccess with its body; any other code goes to onError with the error
 * body read as T, or null when it cannot be read. A call that never got a response (no network,
 * timeout) goes to onError with null.
 */
public abstract class NetworkCallback<T> implements Callback<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(T response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // body() may be null for a 2xx response with no content.
            onSuccess(response.body());
        } else {
            onError(parseError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(null);
    }

    private T parseError(Response<T> response) {
        if (response.errorBody() == null) return null;
        // Reads T from the direct superclass, so a subclass must name T concretely, e.g. new
        // NetworkCallback<Product>() {}. A raw or generic subclass fails here.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // An empty error body gives null. JsonParseException also covers read failures that
            // Gson wraps.
            return new Gson().fromJson(response.errorBody().charStream(), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
