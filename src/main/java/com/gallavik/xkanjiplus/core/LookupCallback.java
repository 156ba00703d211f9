/*
 * Abstract receiver for one asynchronous result: either onSuccess with the data or onError with
 * its cause.
 */
package com.gallavik.xkanjiplus.core;

public abstract class LookupCallback<T> {

    public abstract void onSuccess(T data);
    public abstract void onError(Throwable e);

}
