// Stand-in for the payment library's network listener.
package com.cashfree.pg.network;

public interface h_2 {
    void onError(byte[] body);

    void onErrorAfterRetry();

    void onFinish();

    void onNetworkNotConnected();

    void onRequestCancelled();

    void onResponse(byte[] body);

    void onStart();
}
