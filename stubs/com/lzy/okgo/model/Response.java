// Stand-in for OkGo's Response: an answer's body.
package com.lzy.okgo.model;

/**
 * OkGo's Response is a class that also carries the code, headers and exception, while this
 * interface has only body.
 */
public interface Response<T> {
    T body();
}
