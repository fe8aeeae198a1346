/*
 * Builds a new DataSource on every create() call, all sharing one PaginationCallback, and keeps
 * the newest one in dataSource.
 */
package com.app.sugarcosmetics.sugar_customs

class DataSourceFactory<Key, Value>(
        private val paginationCallback: PaginationCallback<Key, Value>?) : androidx.paging.DataSource.Factory<Key, Value>() {
    var dataSource: DataSource<Key, Value>? = null

    override fun create(): DataSource<Key, Value> {
        dataSource = DataSource(paginationCallback)
        return dataSource as DataSource<Key, Value>
    }
}
