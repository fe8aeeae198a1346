/*
 * Adapts the paging library's page-keyed data source to a PaginationCallback. Each of the three
 * load requests is passed on unchanged with its params and result callback, and nothing runs when
 * paginationCallback is null.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.paging.PageKeyedDataSource

class DataSource<Key, Value>(
        private val paginationCallback: PaginationCallback<Key, Value>?) : PageKeyedDataSource<Key, Value>() {

    override fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, Value>) {
        paginationCallback?.loadInitial(params, callback)

    }

    override fun loadAfter(params: LoadParams<Key>, callback: LoadCallback<Key, Value>) {
        paginationCallback?.loadAfter(params, callback)
    }

    override fun loadBefore(params: LoadParams<Key>, callback: LoadCallback<Key, Value>) {
        paginationCallback?.loadBefore(params, callback)
    }
}
