/*
 * Base for loaders that supply loadInBackground. Because onStartLoading calls forceLoad
 * unconditionally, every start runs the query again instead of delivering an earlier result.
 */
package com.gallavik.xkanjiplus.helper;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

/*
    后台加载搜索结果, 每次 start 都重新加载
 */
public abstract class AsyncResultLoader<D> extends AsyncTaskLoader<D> {

    public AsyncResultLoader(Context context, List args) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
