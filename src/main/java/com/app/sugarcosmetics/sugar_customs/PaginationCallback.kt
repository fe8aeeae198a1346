/*
 * Declares the hooks that DataSource delegates to. Implementers fetch pages in the three load
 * methods and hand the results to the given paging callbacks; postValue accepts any input type.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.paging.PageKeyedDataSource

abstract class PaginationCallback<Key, Value> {

    abstract fun <Input> postValue(input: Input)

    abstract fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Key>, callback: PageKeyedDataSource.LoadInitialCallback<Key, Value>)

    abstract fun loadAfter(params: PageKeyedDataSource.LoadParams<Key>, callback: PageKeyedDataSource.LoadCallback<Key, Value>)

    abstract fun loadBefore(params: PageKeyedDataSource.LoadParams<Key>, callback: PageKeyedDataSource.LoadCallback<Key, Value>)

}
