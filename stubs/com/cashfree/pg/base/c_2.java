// Stand-in for the payment library's callback.
package com.cashfree.pg.base;

public interface c_2 {
    void a(Object result);
}
