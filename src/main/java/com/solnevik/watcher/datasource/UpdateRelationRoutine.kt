/*
 * Sends the friend id and relation value given at construction to ApiService.updateRelation.
 */
package com.solnevik.watcher.datasource

import api.ApiService
import com.solnevik.watcher.ext.ApiResponse

class UpdateRelationRoutine(private val apiService: ApiService,private val friendId: Long, private val relation: Int) {
    /**
     * The request body is a map with the literal keys "friendId" and "relation".
     */
    suspend operator fun invoke() : ApiResponse<Unit> = apiService.updateRelation(mapOf("friendId" to friendId, "relation" to relation))
}
