/*
 * Builds a GraphQL client on OkHttp whose server URL is the server_url string resource with
 * "graphql" appended. When asked, it adds an interceptor that puts the apiKey header on every
 * outgoing request.
 */
package com.rallalia.struqtur.network;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.utility.Utility;

import okhttp3.OkHttpClient;

/**
 * Builds the GraphQL client for the server.
 */
public class ApolloInterface {
    /**
     * @param withApiKey sends the api key with each query
     */
    public ApolloClient getApolloApiMethods(Context context, boolean withApiKey) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        if (withApiKey) {
            // OkHttp requests are immutable, so each one is rebuilt with the header; header()
            // replaces any earlier apiKey value.
            okHttpClient.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("apiKey", Utility.getApiKey()).build()));
        }
        // The endpoint is joined by plain concatenation, so a server_url of "x/api/" gives
        // "x/api/graphql".
        return ApolloClient.builder()
                .serverUrl(context.getString(R.string.server_url) + "graphql")
                .okHttpClient(okHttpClient.build())
                .build();
    }
}
