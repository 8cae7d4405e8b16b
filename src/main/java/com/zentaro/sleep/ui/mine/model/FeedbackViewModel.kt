package com.zentaro.sleep.ui.mine.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.HashMap

import javax.inject.Inject

import com.zentaro.sleep.repository.FeedbackRepository

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    val repository: FeedbackRepository
) : ViewModel() {
    private val feedbackParams = MutableLiveData<HashMap<String, String>>()

    val feedbackResult = feedbackParams.switchMap { params ->
        repository.feedback(params)
    }

    /**
     * A null contact leaves the "contact" key out entirely instead of sending an empty value.
     * Each call builds a new map, so earlier requests stay unchanged.
     */
    fun requestFeedback(content: String, contact: String?) {
        val params = HashMap<String, String>()
        params["content"] = content //反馈内容
        contact?.let {
            params["contact"] = contact //联系方式
        }
        feedbackParams.value = params
    }
}
