/*
 * Shows loading on the view model, then fetches the issue list from its repository's API.
 */
package com.proxy.valvoria.feature.home.feedback

suspend fun FeedBackViewModel.getIssueList() = apply {
    showLoading()
}.repository.apiService.getIssueList()
