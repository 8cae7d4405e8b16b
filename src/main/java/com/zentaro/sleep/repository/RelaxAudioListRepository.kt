/*
 * Exposes the relax-audio list as a paged Flow built on RelaxAudioListPagingSource.
 */
package com.zentaro.sleep.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.zentaro.sleep.api.ApiService
import com.zentaro.sleep.api.AppExecutors
import com.zentaro.sleep.ui.home.source.RelaxAudioListPagingSource
import javax.inject.Inject

class RelaxAudioListRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService
) {

    fun getRelaxAudioList() =
        Pager(PagingConfig(pageSize = 10)) {
            RelaxAudioListPagingSource(apiService)
        }.flow
}
