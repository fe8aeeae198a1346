/*
 * Reports a cart update as in progress, or as finished with success or error for one unit.
 */
package com.velsalin.fireworklibrary.baya

sealed class UpdateCartStatus {
    object Loading : UpdateCartStatus()
    data class Success(val message: String?, val unitId: String): UpdateCartStatus()
    data class Error(val errorMessage: String?, val unitId: String): UpdateCartStatus()
}
